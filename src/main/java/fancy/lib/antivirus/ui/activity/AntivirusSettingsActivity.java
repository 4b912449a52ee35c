/*
 * Builds the antivirus settings list: a toggle for realtime protection, stored under
 * is_realtime_monitor_enabled in the antivirus preferences, and an entry that opens the ignore
 * list screen. The toggle writes the preference as soon as it is switched. The new-install check
 * in RealtimeVirusDetectedActivity reads the same key, so the change applies to the next installed
 * app.
 */
package fancy.lib.antivirus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.cleanui.ShowAndRefreshClickListener;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;

import presenter.BasePresenter2;

/**
 * Antivirus settings: the realtime protection switch (scans each newly installed app) and the
 * ignore list.
 */
public class AntivirusSettingsActivity extends AppBaseActivity<BasePresenter2> {
    /**
     * Ids handed to the list items. They tell the rows apart, though neither listener here reads
     * the id it receives.
     */
    private static final int ITEM_REALTIME = 1;
    private static final int ITEM_IGNORE_LIST = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_settings);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_antivirus_settings);
        configure.setBackButtonClickListener(new ShowAndRefreshClickListener(this, 2));
        configure.apply();

        // The same file and key are read by the realtime check on new apps and written by the fix
        // action of the antivirus result page, so all three must stay in step.
        final SharedPreferences preferences = getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        ArrayList<ThinkItem> items = new ArrayList<>();
        // The default of true matches the other readers of this key: protection counts as on until
        // the user turns it off.
        ThinkListItem realtimeItem = new ThinkListItem(this, ITEM_REALTIME, getString(R.string.text_realtime_protection),
                preferences.getBoolean("is_realtime_monitor_enabled", true));
        realtimeItem.setComment(getString(R.string.desc_realtime_protection_setting));
        realtimeItem.setToggleButtonClickListener(new ThinkListItem.ItemClickListener() {
            @Override
            public void onToggleButtonSwitched(int id, boolean isOn) {
                // SharedPreferences updates its in-memory copy at once and writes to disk in the
                // background. A check made right after therefore already sees the new value.
                preferences.edit().putBoolean("is_realtime_monitor_enabled", isOn).apply();
            }
        });
        items.add(realtimeItem);

        ThinkValueItem ignoreListItem = new ThinkValueItem(this, ITEM_IGNORE_LIST, getString(R.string.title_ignore_list));
        ignoreListItem.setThinkItemClickListener(new ThinkItem.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                startActivity(new Intent(AntivirusSettingsActivity.this, AntivirusIgnoreListMainActivity.class));
            }
        });
        items.add(ignoreListItem);

        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }
}
