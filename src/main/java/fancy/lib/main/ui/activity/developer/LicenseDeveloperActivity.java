/*
 * Builds a fixed list once in onCreate. The two pro rows show the values at the moment the screen
 * opened and are not refreshed while it stays open. The switch writes through PreferenceService as
 * soon as it changes. The five test rows share one LicenseTestListener and differ only in their
 * ids.
 */
package fancy.lib.main.ui.activity.developer;

import android.os.Bundle;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.developer.CloseClickListener;
import app.developer.LicenseTestListener;
import app.monitor.ProUserChecker;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import io.LicenseController;
import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkKeyValueItem;
import listitem.ThinkValueItem;
import mo.PreferenceService;
import presenter.BasePresenter;

/**
 * Developer screen of the licence: the pro state as the licence reports it (read only), a switch
 * that makes every entry to the main screen refresh the licence from the server, and the licence
 * tests (LicenseTestListener): clear the purchase data, the sale screens and the licence debug screen.
 */
public class LicenseDeveloperActivity extends AppBaseActivity<BasePresenter> {
    private static final String KEY_ALWAYS_CHECK = "always_check_license_when_enter_main_ui ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("License");
        configure.setBackListener(new CloseClickListener(this, 0));
        configure.apply();

        ArrayList<ThinkItem> items = new ArrayList<>();
        // The two pro rows come from different sources, ProUserChecker and LicenseController, so
        // they can show different values.
        items.add(new ThinkKeyValueItem(this, "Pro User", String.valueOf(ProUserChecker.isProUser(this))));
        items.add(new ThinkKeyValueItem(this, "License Pro", String.valueOf(LicenseController.getInstance().isPro())));
        // Id 6 keeps this switch apart from the test rows, which take ids 1 to 5.
        ThinkListItem alwaysCheck = new ThinkListItem(this, 6, "Always Check License When Enter Main UI",
                PreferenceService.instance.getBool(this, KEY_ALWAYS_CHECK, false));
        alwaysCheck.setToggleButtonClickListener(new ThinkListItem.ItemClickListener() {
            @Override
            public void onToggleChanged(int id, boolean isOn) {
                PreferenceService.instance.setBool(LicenseDeveloperActivity.this, KEY_ALWAYS_CHECK, isOn);
            }
        });
        items.add(alwaysCheck);
        // Each row's id is its index plus one: "Clear Purchase Data" is 1, "Christmas Sale" is 3
        // and "License Debug" is 5. The shared listener receives that id on a tap, so reordering
        // this array changes what each id means.
        String[] tests = {"Clear Purchase Data", "Suggest One Sale", "Christmas Sale", "Suggest Remove Ads", "License Debug"};
        LicenseTestListener testListener = new LicenseTestListener(this);
        for (int i = 0; i < tests.length; i++) {
            ThinkValueItem item = new ThinkValueItem(this, i + 1, tests[i]);
            item.setThinkItemClickListener(testListener);
            items.add(item);
        }
        ThinkList list = findViewById(R.id.tl_main);
        list.setAdapter(new ThinkItemAdapter(items));
    }
}
