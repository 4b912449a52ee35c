/*
 * Drives the clipboard feature through the system ClipboardManager under Robolectric. Each copy
 * sets the primary clip and idles the main looper, so the monitor's listener records it. A
 * presenter bound to a recording fake view shows what the monitor stored, newest first. Changing,
 * deleting and clearing records through the presenter updates that view. The notification and
 * privacy-reminder preferences decide what is posted for a copy. The settings screen and the
 * content screen are started as real activities, and their button clicks change the monitor. Work
 * that finishes off the main thread is awaited by sleeping briefly and idling the looper again, up
 * to a fixed number of tries.
 */
package app.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.cache.clipboard.ClipboardDatabase;

import clipboard.ClipboardEntry;

import clipboardcontract.ClipboardView;

import com.welvelix.common.ui.thinklist.ThinkList;

import fancy.lib.clipboardmanager.model.ClipContent;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;
import fancy.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The clipboard manager: the monitor records copies and notifies them as set, the presenter shows
 * and changes them, the settings switch the monitor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipboardManagerTest {
    /**
     * The Robolectric application, whose clipboard, preferences and notifications all tests share.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ClipboardManager clipboard;

    /**
     * Fake view that keeps the last entry the presenter pushed and whether the progress dialog was
     * shown and dismissed.
     */
    static final class RecordingView implements ClipboardView {
        final Context context;
        ClipboardEntry entry;
        boolean progressShown;
        boolean progressDismissed;

        RecordingView(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public void showProgressDialog(String dialogId) {
            progressShown = true;
        }

        @Override
        public void dismissProgressDialog() {
            progressDismissed = true;
        }

        @Override
        public void showClipboardContent(ClipboardEntry entry) {
            this.entry = entry;
        }

        /**
         * Maps the entry's history records to their texts, in the order the presenter gave them,
         * newest first.
         */
        List<String> history() {
            List<String> texts = new ArrayList<>();
            for (Object clip : entry.history) {
                texts.add(((ClipContent) clip).content);
            }
            return texts;
        }
    }

    @Before
    public void setUp() {
        // Both singletons are cleared, so records and monitor state from earlier tests do not leak
        // in.
        ClipboardMonitor.instance = null;
        ClipboardDatabase.instance = null;
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void copy(String text) {
        // Setting the clip alone does not record it. Idling runs the monitor's main-thread work so
        // the copy is stored.
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecordingView startPresenter(ClipboardManagerPresenter presenter) {
        RecordingView view = new RecordingView(context);
        // The view is bound before onStart, so what the presenter loads at start reaches the fake
        // view.
        presenter.takeView(view);
        presenter.onStart();
        return view;
    }

    @Test
    public void copiedTextIsRecordedOnceAndShownAsCurrentAndInHistory() {
        ClipboardMonitor.getInstance(context).start();
        copy("first");
        copy("second");
        // Copying the same text twice in a row leaves one record, as the two-item history below
        // shows.
        copy("second");

        RecordingView view = startPresenter(new ClipboardManagerPresenter());

        // text is the current clipboard text, and clip is the stored record for it.
        assertEquals("second", view.entry.text);
        assertEquals("second", view.entry.clip.content);
        assertEquals(List.of("second", "first"), view.history());
        // A copy made after the presenter started updates the view without a restart.
        copy("third");
        assertEquals("third", view.entry.text);
        assertEquals(List.of("third", "second", "first"), view.history());
    }

    @Test
    public void editDeleteAndClearChangeTheRecords() throws Exception {
        ClipboardMonitor.getInstance(context).start();
        copy("first");
        copy("second");
        ClipboardManagerPresenter presenter = new ClipboardManagerPresenter();
        RecordingView view = startPresenter(presenter);

        // Editing the current clip's text sets the clipboard to the new text and replaces that
        // record, so history keeps two items.
        presenter.updateClipContent(view.entry.clip, "edited");
        assertEquals("edited", ClipboardMonitor.getInstance(context).getPrimaryClipText());
        assertEquals(List.of("edited", "first"), view.history());

        ClipContent first = (ClipContent) view.entry.history.get(1);
        // Picking an older record makes it current and moves it to the front of the history.
        presenter.editClip(first);
        assertEquals("first", view.entry.text);
        assertEquals(List.of("first", "edited"), view.history());

        // Index 1 now holds "edited", so only "first" remains.
        presenter.deleteClip((ClipContent) view.entry.history.get(1));
        assertEquals(List.of("first"), view.history());

        // performAction leaves no current text or clip.
        presenter.performAction();
        assertNull(view.entry.text);
        assertNull(view.entry.clip);

        // Clearing runs off the main thread behind a progress dialog. The loop waits up to 100
        // times 20 ms of real time, idling the looper each time so the dismissal can arrive.
        presenter.clearHistory();
        assertTrue(view.progressShown);
        for (int i = 0; i < 100 && !view.progressDismissed; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.progressDismissed);
        assertTrue(view.history().isEmpty());
    }

    @Test
    public void aRecordedClipIsNotifiedAndRemindedOfAsTheSettingsAsk() {
        // Copy notifications on and the privacy reminder off, so a copy posts its text.
        context.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE).edit()
                .putBoolean("clipboard_change_notification_enabled", true).putBoolean("clipboard_privacy_reminder_enabled", false).apply();
        ClipboardMonitor.getInstance(context).start();
        copy("my pin 1234");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // The copied text is posted under one notification id, and the reminder is expected under
        // another.
        assertEquals(1, notifications.size());
        assertEquals("my pin 1234", shadowOf(notifications.getNotification(180912)).getContentText());

        context.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE).edit()
                .putBoolean("clipboard_change_notification_enabled", false).putBoolean("clipboard_privacy_reminder_enabled", true).apply();
        // Cancelling first means the size check below counts only what the next copy posts.
        manager.cancelAll();
        copy("my address");
        // With the settings swapped, a copy posts the privacy reminder text and not the copied
        // text.
        assertEquals(1, notifications.size());
        assertEquals(context.getString(R.string.text_clipboard_privacy), shadowOf(notifications.getNotification(180913)).getContentText());
    }

    @Test
    public void settingsSwitchTurnsTheMonitorOffAndOn() {
        ClipboardMonitor monitor = ClipboardMonitor.getInstance(context);
        monitor.start();
        // The first item of the settings list is the monitor switch, so one click turns monitoring
        // off and a second turns it back on.
        ClipboardManagerSettingsActivity activity = Robolectric.setupActivity(ClipboardManagerSettingsActivity.class);
        ThinkList list = activity.findViewById(R.id.tl_main);

        list.adapter.items.get(0).performClick();
        // The switch both stops the running monitor and stores the disabled setting.
        assertFalse(monitor.isMonitoring);
        assertFalse(ClipboardMonitor.isEnabled());
        copy("while off");
        // Copies made while the monitor is off are not recorded.
        assertTrue(monitor.cache.getClips().isEmpty());

        list.adapter.items.get(0).performClick();
        assertTrue(monitor.isMonitoring);
        assertTrue(ClipboardMonitor.isEnabled());
        copy("while on");
        assertEquals("while on", monitor.cache.getClips().get(0).content);
    }

    @Test
    public void anEntryIsOpenedCopiedAndDeleted() throws Exception {
        ClipboardMonitor monitor = ClipboardMonitor.getInstance(context);
        monitor.start();
        copy("old");
        copy("new");
        // Records come newest first, so index 1 is "old".
        ClipContent old = monitor.cache.getClips().get(1);
        Intent intent = new Intent(context, ClipboardManagerContentActivity.class).putExtra("clip_board_content", old);
        // The content screen shows the record passed in the intent extra.
        ClipboardManagerContentActivity activity = Robolectric.buildActivity(ClipboardManagerContentActivity.class, intent).setup().get();
        assertEquals("old", ((android.widget.TextView) activity.findViewById(R.id.tv_content)).getText().toString());

        activity.findViewById(R.id.btn_copy).performClick();
        // Copying back to the clipboard is recorded asynchronously, so this loop waits until "old"
        // becomes the newest record.
        for (int i = 0; i < 100 && !"old".equals(monitor.cache.getClips().get(0).content); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("old", monitor.getPrimaryClipText());
        // Copied again, the clip is the newest record, not a second one.
        assertEquals("old", monitor.cache.getClips().get(0).content);
        // Copying an existing text again moves its record to the front, so there are still two
        // records.
        assertEquals(2, monitor.cache.getClips().size());

        activity.findViewById(R.id.btn_delete).performClick();
        // Delete removes the record off the main thread and then finishes the activity, so the
        // loop waits for isFinishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(1, monitor.cache.getClips().size());
        assertEquals("new", monitor.cache.getClips().get(0).content);
    }
}
