/*
 * Builds a read-only list of the app lock state: whether it is enabled, the lock type and how many
 * packages are locked. It adds one clickable reset entry, id 1, handled by AppLockResetListener.
 * All values are read once in onCreate, so they stay as shown until the screen is recreated.
 */
package fancy.lib.applock.ui.activity;

import android.os.Bundle;

import app.applock.listener.AppLockResetListener;
import app.applock.listener.BaseClickListener;

import applock.AppLockManager;

import applockconfig.AppLockConfig;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.List;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkKeyValueItem;
import listitem.ThinkValueItem;

/**
 * Developer panel of app lock: its state, and a reset (item 1) that turns it off and forgets the
 * password and the locked apps.
 */
public class AppLockDeveloperActivity extends AppBaseActivity<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_developer);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock_developer);
        configure.setBackButtonListener(new BaseClickListener(this, 0));
        configure.apply();

        List<ThinkItem> items = new ArrayList<>();
        // String.valueOf turns each stored value into the text shown beside its key.
        items.add(new ThinkKeyValueItem(this, "Enabled", String.valueOf(AppLockConfig.isEnabled(this))));
        items.add(new ThinkKeyValueItem(this, "Lock type", String.valueOf(AppLockConfig.getLockType(this))));
        items.add(new ThinkKeyValueItem(this, "Locked apps",
                String.valueOf(AppLockManager.getInstance(this).getLockedPackages().size())));
        // Id 1 identifies the reset entry. It is the only item given a click listener.
        ThinkValueItem resetItem = new ThinkValueItem(this, 1, "Reset App Lock");
        resetItem.setThinkItemClickListener(new AppLockResetListener(this));
        items.add(resetItem);

        ThinkList thinkList = findViewById(R.id.tlv_developer);
        // The list gets its items once, with no later refresh.
        thinkList.setAdapter(new ThinkItemAdapter(items));
    }
}
