/*
 * Builds three rows in populateList: two reminder switches and the time of the last reminder. The
 * switches take their first state from PermissionChecker, and a change writes a boolean to the
 * "notification_reminder" preferences. Tapping the last-reminder row removes its key and calls
 * populateList again, which rebuilds every row with a new adapter. reminderPrefs names the
 * preferences file in one place for all of these reads and writes.
 */
package fancy.lib.main.ui.activity.developer;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.developer.CloseClickListener2;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;
import presenter.BasePresenter;
import reminder.PermissionChecker;

/**
 * Developer screen of the notification reminders: the junk clean and media compress reminder
 * switches (kept in the "notification_reminder" preferences, on by default) and the time of the
 * last reminder; a tap on that row clears it, so the next check may remind at once.
 */
public class NotificationReminderDeveloperActivity extends AppBaseActivity<BasePresenter> {
    /**
     * Row ids; the toggle listener branches on the junk clean id and treats any other id as media
     * compress.
     */
    private static final int ID_JUNK_CLEAN = 1;
    private static final int ID_MEDIA_COMPRESS = 2;
    private static final int ID_LAST_REMINDER = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Notification Reminder");
        configure.setBackListener(new CloseClickListener2(this));
        configure.apply();
        populateList();
    }

    private void populateList() {
        ThinkListItem.ItemClickListener toggleListener = new ThinkListItem.ItemClickListener() {
            @Override
            public void onToggleChanged(int id, boolean isOn) {
                // Only the two switches use this listener, so this choice of key covers both.
                String key = id == ID_JUNK_CLEAN ? "remind_junk_clean_enabled" : "remind_media_compress_enabled";
                reminderPrefs().edit().putBoolean(key, isOn).apply();
            }
        };
        ArrayList<ThinkItem> items = new ArrayList<>();
        // The starting state comes from PermissionChecker, while a change is written to the key
        // picked in the toggle listener.
        ThinkListItem junkClean = new ThinkListItem(this, ID_JUNK_CLEAN, "Junk Clean Reminder",
                PermissionChecker.isJunkCleanReminderEnabled(this));
        junkClean.setToggleButtonClickListener(toggleListener);
        items.add(junkClean);
        ThinkListItem mediaCompress = new ThinkListItem(this, ID_MEDIA_COMPRESS, "Media Compress Reminder",
                PermissionChecker.isMediaCompressReminderEnabled(this));
        mediaCompress.setToggleButtonClickListener(toggleListener);
        items.add(mediaCompress);

        // 0 both when the key was never written and after it is cleared; any value of 0 or below
        // shows "Never".
        long last = reminderPrefs().getLong("last_reminder_time", 0L);
        ThinkValueItem lastItem = new ThinkValueItem(this, ID_LAST_REMINDER, "Last Reminder Time (Tap to Clear)");
        lastItem.setValue(last <= 0 ? "Never"
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(last)));
        lastItem.setThinkItemClickListener(new ThinkItem.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                // The key is removed rather than set to 0; the rebuild then shows "Never".
                reminderPrefs().edit().remove("last_reminder_time").apply();
                populateList();
            }
        });
        items.add(lastItem);

        ThinkList list = findViewById(R.id.tl_main);
        list.setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * Looked up on each call; Android returns the same preferences object for the same name.
     */
    private SharedPreferences reminderPrefs() {
        return getSharedPreferences("notification_reminder", MODE_PRIVATE);
    }
}
