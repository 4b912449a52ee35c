/*
 * Lists apps for the disguise-lock feature under an on/off switch backed by the "disguise_enabled"
 * preference. onCreate sets the switch, its label and a mask view from that flag. The bound
 * presenter pushes items through updateItems and showItemList; both re-read the flag and show the
 * select-all and deselect-all title buttons only when disguise is on and the list is not empty.
 * showItemList also resyncs the switch. addItem and removeItem only flip an item's selected flag
 * and redraw every row.
 */
package fancy.lib.applock.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.applock.listener.ActivityClickListener;
import app.applock.listener.DisguiseGuideOpenListener;
import app.applock.listener.DisguiseLockHolder;
import app.applock.listener.DisguiseLockTitleBarListener;
import app.applock.listener.DisguiseToggleListener;
import app.applock.listener.PrivacyDialogListener;

import applockcontract.ResultListPresenter;
import app.ui.view.ResultListView;

import applockadapter.DisguiseLockAdapter;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import mvp.PresenterBinding;

import items.ListItem;

@PresenterBinding(DisguiseLockPresenter.class)
public class DisguiseLockActivity extends AppLockSecureBaseActivity<ResultListPresenter> implements ResultListView {

    public static final int ZERO = 0;

    public TitleBar titleBar;
    /**
     * Both title button objects are kept as fields so their visibility can change after setup and
     * be applied with titleBar.refresh.
     */
    public TitleBar.ButtonInfo selectAllItem;
    public TitleBar.ButtonInfo deselectAllItem;
    public DisguiseLockAdapter adapter;

    public ThinkToggleButton enableToggle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disguise_lock);

        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        boolean disguiseEnabled = sharedPreferences != null && sharedPreferences.getBoolean("disguise_enabled", false);

        List<TitleBar.ButtonInfo> titleButtons = new ArrayList<>();
        titleButtons.add(new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_vector_help), new TitleBar.TextRes(R.string.help), new DisguiseGuideOpenListener(this)));
        selectAllItem = new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_vector_disguise_select_all), new TitleBar.TextRes(R.string.select_all), new DisguiseLockTitleBarListener(this));
        // Items are not loaded yet, so only the enabled flag decides visibility here; list
        // emptiness is checked later in updateItems and showItemList.
        selectAllItem.visible = disguiseEnabled;
        titleButtons.add(selectAllItem);
        deselectAllItem = new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_vector_disguise_unselect_all), new TitleBar.TextRes(R.string.deselect_all), new PrivacyDialogListener(this));
        deselectAllItem.visible = disguiseEnabled;
        titleButtons.add(deselectAllItem);

        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleMode(2);
        titleBar.buttonItems = titleButtons;
        configure.setTitle(R.string.title_disguise);
        configure.setBackButtonListener(new ActivityClickListener(this, 0));

        configure.apply();

        // Read again with the same default of false when the preferences object is null.
        boolean enabled = false;
        SharedPreferences config = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        if (config != null) {
            enabled = config.getBoolean("disguise_enabled", false);
        }

        TextView switchTv = findViewById(R.id.tv_switch);
        switchTv.setText(enabled ? R.string.enabled : R.string.disabled);
        View maskView = findViewById(R.id.v_mask);
        // The mask covers the content while disguise is off and is removed while it is on.
        maskView.setVisibility(enabled ? View.GONE : View.VISIBLE);

        enableToggle = findViewById(R.id.sw_enable);
        // The listener is handed the label and mask views along with the activity.
        enableToggle.setThinkToggleButtonListener(new DisguiseToggleListener(this, switchTv, maskView));
        if (enabled) {
            enableToggle.turnOn(false);
        } else {
            enableToggle.turnOff(false);
        }

        View emptyView = findViewById(R.id.rl_empty_view);

        ThinkRecyclerView thinkRecyclerView = findViewById(R.id.trv_disguise_lock);
        thinkRecyclerView.setEmptyView(emptyView);
        thinkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DisguiseLockAdapter();
        // Row events from the adapter go to a DisguiseLockHolder bound to this activity.
        adapter.listener = new DisguiseLockHolder(this);
        thinkRecyclerView.setAdapter(adapter);
    }

    @Override
    public final void updateItems(List<ListItem> items) {
        // Replaces the whole list; notifyDataSetChanged rebinds every row rather than diffing.
        adapter.items = items;
        adapter.notifyDataSetChanged();

        boolean enabled = false;
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            enabled = sharedPreferences.getBoolean("disguise_enabled", false);
        }
        // E.g. enabled with 3 items shows both buttons; enabled with 0 items, or disabled with any
        // count, hides both.
        selectAllItem.visible = enabled && !CollectionUtils.isEmpty(items);
        deselectAllItem.visible = enabled && !CollectionUtils.isEmpty(items);
        // Visibility flags on ButtonInfo only take effect after the title bar is refreshed.
        titleBar.refresh();
    }

    @Override
    public final void showItemList(List<ListItem> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();

        boolean enabled = false;
        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            enabled = sharedPreferences.getBoolean("disguise_enabled", false);
        }
        selectAllItem.visible = enabled && !CollectionUtils.isEmpty(items);
        deselectAllItem.visible = enabled && !CollectionUtils.isEmpty(items);
        titleBar.refresh();

        // Brings the switch back in line with the stored flag whenever a full list is shown.
        if (enabled) {
            enableToggle.turnOn(false);
        } else {
            enableToggle.turnOff(false);
        }
    }

    @Override
    public final void addItem(ListItem riskFile) {
        RecyclerView.Adapter<?> adapter = this.adapter;
        // Only the flag on the passed item changes; the adapter's list is not touched before the
        // full redraw.
        riskFile.selected = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void removeItem(ListItem riskFile) {
        RecyclerView.Adapter<?> adapter = this.adapter;
        riskFile.selected = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final Context getContext() {
        // The activity itself serves as the context the view interface asks for.
        return this;
    }

}
