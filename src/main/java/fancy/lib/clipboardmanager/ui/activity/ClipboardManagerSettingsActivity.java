/*
 * Settings screen with three toggles kept in the clipboard_manager preferences: clipboard
 * monitoring, change notifications and privacy reminders. onCreate reads each stored value to set
 * a toggle's initial state, and toggleListener writes a change back by item id and sends a
 * matching analytics event; for monitoring it also starts or stops the shared ClipboardMonitor.
 * ClipboardManagerActivity reads the same monitoring key, with the same default, for its enable
 * banner.
 */
package fancy.lib.clipboardmanager.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.clipboard.ClipboardMonitor;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import app.clipboard.click.SettingsFinishClickListener;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import analytics.AnalyticsTracker;

import java.util.ArrayList;

import listitem.ThinkItemAdapter;

public class ClipboardManagerSettingsActivity extends AppBaseActivity {

    /**
     * shouldToggle returns true for every id, so no toggle is ever vetoed.
     */
    public final ToggleThinkListItem.ToggleButtonClickListener toggleListener = new ToggleThinkListItem.ToggleButtonClickListener() {
        @Override
        public final boolean shouldToggle(int id, boolean isToggleOn) {
            return true;
        }

        @Override
        public final void onToggleChanged(int id, boolean isToggleOn) {
            Context context = ClipboardManagerSettingsActivity.this;
            // Ids 1, 2 and 3 match the items built in onCreate; any other id does nothing.
            if (id == 1) {
                SharedPreferences sp = context.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
                // A null preferences object skips only the write; the monitor change and the event
                // still happen.
                SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                if (editor != null) {
                    editor.putBoolean("clipboard_manager_enabled", isToggleOn);
                    editor.apply();
                }
                if (isToggleOn) {
                    // Turning monitoring on starts the shared monitor right away.
                    ClipboardMonitor.getInstance(context).start();
                } else {
                    // Stop listening for clipboard changes
                    ClipboardMonitor monitor = ClipboardMonitor.getInstance(context);
                    // The listener is removed and isMonitoring cleared only when the monitor is
                    // running and holds a clipboard manager; otherwise nothing changes.
                    if (monitor.isMonitoring) {
                        ClipboardManager clipboardManager = monitor.clipboardManager;
                        if (clipboardManager != null) {
                            clipboardManager.removePrimaryClipChangedListener(monitor.clipChangedListener);
                            monitor.isMonitoring = false;
                        }
                    }
                }
                // The event name follows the new state, one name for on and another for off.
                AnalyticsTracker.getInstance().sendEvent(isToggleOn ? "enable_clipboard_manager" : "disable_clipboard_manager", null);
            } else if (id == 2) {
                SharedPreferences sp = context.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                if (editor != null) {
                    editor.putBoolean("clipboard_change_notification_enabled", isToggleOn);
                    editor.apply();
                }
                AnalyticsTracker.getInstance().sendEvent(isToggleOn ? "enable_clipboard_change_notify" : "disable_clipboard_change_notify", null);
            } else if (id == 3) {
                SharedPreferences sp = context.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                if (editor != null) {
                    editor.putBoolean("clipboard_privacy_reminder_enabled", isToggleOn);
                    editor.apply();
                }
                AnalyticsTracker.getInstance().sendEvent(isToggleOn ? "enable_clipboard_privacy_reminder" : "disable_clipboard_privacy_reminder", null);
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clipboard_manager_settings);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.settings);
        configure.setBackListener(new SettingsFinishClickListener(this));
        configure.apply();

        ArrayList items = new ArrayList<>();
        ToggleThinkListItem item;
        SharedPreferences sp = getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);

        // When preferences are missing, monitoring and the privacy reminder show as on and the
        // change notification as off, matching each key's default.
        item = new ToggleThinkListItem(this, 1,
                getString(R.string.text_monitor_clipboard),
                sp == null || sp.getBoolean("clipboard_manager_enabled", true));
        item.setToggleButtonClickListener(toggleListener);
        items.add(item);

        item = new ToggleThinkListItem(this, 2,
                getString(R.string.text_clipboard_change_notification),
                sp != null && sp.getBoolean("clipboard_change_notification_enabled", false));
        item.setToggleButtonClickListener(toggleListener);
        items.add(item);

        item = new ToggleThinkListItem(this, 3,
                getString(R.string.text_clipboard_privacy_reminder),
                sp == null || sp.getBoolean("clipboard_privacy_reminder_enabled", true));
        item.setToggleButtonClickListener(toggleListener);
        items.add(item);

        ThinkItemAdapter adapter = new ThinkItemAdapter(items);


        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(adapter);
    }

}
