/*
 * Robolectric tests that start real screens from the places a user starts them, such as the
 * drawer, a notification, a title bar button, a clean result or a push message, and follow each
 * started Intent to the next screen. open builds an activity through setup, records its controller
 * and then advances the main looper by one second so that delayed start-up work runs. next takes
 * the next started Intent and checks its target class. closeScreens closes every recorded
 * controller and clears the UpdateController singleton's version info, which one test sets and
 * which would otherwise carry over into later tests.
 */
package fancy.security.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.welvelix.common.appupdate.model.LatestVersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.appupdate.UpdateController;

import fancy.lib.antivirus.business.receiver.AntivirusPatternUpdateNotificationReceiver;
import fancy.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import fancy.lib.junkclean.ui.activity.ScanJunkActivity;
import fancy.lib.junkclean.ui.presenter.ScanJunkPresenter;
import fancy.lib.main.ui.activity.AboutActivity;
import fancy.lib.main.ui.activity.AppShareActivity;
import fancy.lib.main.ui.activity.LandingActivity;
import fancy.lib.main.ui.activity.NotificationSettingActivity;
import fancy.lib.main.ui.activity.SettingsActivity;
import fancy.lib.news.ui.activity.NewsActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoRecycleBinActivity;
import fancy.lib.toolbar.service.ToolbarService;
import fancy.lib.toolbar.ui.activity.FlashlightActivity;
import fancy.lib.toolbar.ui.activity.ToolbarSettingActivity;

import fancysecurity.clean.battery.phonemaster.R;

import newsnotify.NewsNotificationManager;

import push.PushMessagingService;

/**
 * Screens that open only through another one, under the real MainApplication: each is reached
 * the way a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReachabilityTest {
    /**
     * Holds every controller that open builds during a test, so closeScreens can close each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        // With the choreographer paused, frame callbacks wait on the looper clock, which moves
        // only when idle advances it.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
    }

    /** The screens close as they would, so no listener of theirs outlives the test. */
    @After
    public void closeScreens() {
        // The singleton outlives each test, and mainScreenOffersANewerVersionOnceADay sets this
        // field, so it is reset before the screens close.
        UpdateController.getInstance().latestVersionInfo = null;
        for (ActivityController<?> controller : opened) {
            controller.close();
        }
    }

    private static void idle(int millis) {
        // Moves the paused main looper's clock forward by millis and runs every task due by then,
        // including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so views are laid out before
        // a test clicks them.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        // One second of looper time lets work that the screen posts during start-up finish before
        // the test inspects it.
        idle(1000);
        return controller.get();
    }

    /** The next screen the activity started; its class is checked. */
    private static Intent next(Activity activity, Class<?> screen) {
        // The shadow removes each Intent it returns, so every started screen is checked only once;
        // if nothing was started the result is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void drawerLeadsToSettingsAboutAndTheToolbarSettings() {
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // Acts as a tap on the drawer's settings item, which must start SettingsActivity.
        main.navigationView.getMenu().performIdentifierAction(R.id.item_settings, 0);
        SettingsActivity settings = open(SettingsActivity.class, next(main, SettingsActivity.class));

        // Settings entries are looked up by numeric view id; clicking this one must start
        // AboutActivity.
        settings.findViewById(104).performClick();
        AboutActivity about = open(AboutActivity.class, next(settings, AboutActivity.class));
        TextView copyRight = about.findViewById(R.id.tv_copy_right);
        assertEquals(app.getString(R.string.text_copy_right, app.getString(R.string.app_name)), copyRight.getText().toString());
        // A width above zero shows that the text was measured and laid out, not only set.
        assertTrue(copyRight.getWidth() > 0);
        copyRight.performLongClick();
        idle(100);
        assertNotNull(about.getSupportFragmentManager().findFragmentByTag("developerPanelConfirmDialog"));

        settings.findViewById(4).performClick();
        NotificationSettingActivity notifications = open(NotificationSettingActivity.class, next(settings, NotificationSettingActivity.class));
        notifications.findViewById(99).performClick();
        next(notifications, ToolbarSettingActivity.class);
    }

    @Test
    public void patternUpdateNoticeOpensTheAntivirusScan() throws InterruptedException {
        // The receiver is called directly with an empty Intent. The loop waits in real time, up to
        // 200 × 10 ms = 2 s, for notification 191120, because sleeping is used here rather than
        // advancing the looper.
        new AntivirusPatternUpdateNotificationReceiver().onReceive(app, new Intent());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 200 && shadowOf(manager).getNotification(191120) == null; i++) {
            Thread.sleep(10);
        }
        // getSavedIntent recovers the Intent wrapped in the notification's PendingIntent, so the
        // landing screen opens exactly as a tap would open it.
        Intent notice = shadowOf(shadowOf(manager).getNotification(191120).contentIntent).getSavedIntent();
        LandingActivity landing = open(LandingActivity.class, notice);
        Intent toMain = null;
        // Polls up to 100 times, advancing the looper 100 ms each time (10 s of looper time),
        // until the landing screen starts its next activity.
        for (int i = 0; i < 100 && toMain == null; i++) {
            idle(100);
            toMain = shadowOf(landing).getNextStartedActivity();
        }
        // MainActivity, opened with the Intent that the landing screen forwarded, must go on to
        // start the scan preparation screen.
        next(open(MainActivity.class, toMain), PrepareScanVirusActivity.class);
    }

    private static DialogFragment updateDialog(FragmentActivity activity) {
        // Returns null when no update dialog is shown; the cast assumes that any fragment under
        // this tag is a DialogFragment.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
    }

    @Test
    public void mainScreenOffersANewerVersionOnceADay() {
        // With no version info set, the first open shows no update dialog.
        assertNull(updateDialog(open(MainActivity.class, new Intent(app, MainActivity.class))));

        LatestVersionInfo info = new LatestVersionInfo();
        // Version 2 with auto popup on and the "Daily" frequency should prompt the next open;
        // "2.0" is the name expected in the dialog title.
        info.versionCode = 2;
        info.versionName = "2.0";
        info.autoPopupEnabled = true;
        info.frequencyMode = "Daily";
        UpdateController.getInstance().latestVersionInfo = info;
        DialogFragment dialog = updateDialog(open(MainActivity.class, new Intent(app, MainActivity.class)));
        TextView title = dialog.getDialog().findViewById(R.id.tv_update_title);
        assertEquals(app.getString(R.string.title_new_version_available, "2.0"), title.getText().toString());

        // A third open in the same run shows no dialog again, which is the once-a-day limit being
        // asserted.
        assertNull(updateDialog(open(MainActivity.class, new Intent(app, MainActivity.class))));
    }

    @Test
    public void toolbarNotificationOpensTheFlashlight() {
        // The toolbar is on by default, so the app starts its service
        ToolbarService service = Robolectric.buildService(ToolbarService.class).create().startCommand(0, 1).get();
        // The service's own NotificationManager is read for its notification, and the first action
        // of that notification must be the flashlight one.
        Notification notification = shadowOf(service.getNotificationManager()).getNotification(ToolbarService.NOTIFICATION_ID);
        assertEquals(app.getString(R.string.title_flashlight), notification.actions[0].title.toString());
        Intent flashlight = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(FlashlightActivity.class.getName(), flashlight.getComponent().getClassName());
        open(FlashlightActivity.class, flashlight);
    }

    @Test
    public void similarPhotosTitleBarOpensTheRecycleBin() {
        SimilarPhotoMainActivity photos = open(SimilarPhotoMainActivity.class, new Intent(app, SimilarPhotoMainActivity.class));
        TextView bin = photos.findViewById(R.id.title_button_text);
        // The title bar's text button must read as the recycle bin before it is clicked.
        assertEquals(app.getString(R.string.title_recycle_bin), bin.getText().toString());
        bin.performClick();
        open(SimilarPhotoRecycleBinActivity.class, next(photos, SimilarPhotoRecycleBinActivity.class));
    }

    @Test
    public void junkCleanResultOffersToShareWithTheSizeCleaned() throws Exception {
        // A 400-byte file under Download gives the junk scan something to find and clean.
        File junk = new File(Environment.getExternalStorageDirectory(), "Download/old.log");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[400]);
        }
        ScanJunkActivity scan = open(ScanJunkActivity.class, new Intent(app, ScanJunkActivity.class));
        // get blocks until the background scan has finished; the idle that follows delivers the
        // results it posted to the main thread.
        ScanJunkPresenter presenter = (ScanJunkPresenter) scan.presenterDelegate.getPresenter();
        presenter.scanTask.get();
        idle(1000);
        scan.findViewById(R.id.btn_clean).performClick();
        // Waits for the clean task the same way, and the idle lets the result screen start what it
        // starts.
        presenter.cleanTask.get();
        idle(1000);
        Intent share = null;
        // Drains every started Intent and keeps the last one, because the share screen is expected
        // to be the last one started.
        for (Intent started; (started = shadowOf(scan).getNextStartedActivity()) != null; ) {
            share = started;
        }
        assertEquals(AppShareActivity.class.getName(), share.getComponent().getClassName());
        AppShareActivity shareScreen = open(AppShareActivity.class, share);
        TextView details = ((DialogFragment) shareScreen.getSupportFragmentManager().findFragmentByTag("AppShareDialogFragment"))
                .getView().findViewById(R.id.tv_details);
        // The share dialog's details must contain the cleaned size passed as the "clean_junk_size"
        // extra; the failure message shows the actual text.
        assertTrue(details.getText().toString(), details.getText().toString().contains(share.getStringExtra("clean_junk_size")));
    }

    @Test
    public void newsPushBecomesANotificationThatOpensTheArticle() {
        // Advances the looper 10 ms at a time, up to 200 steps, until the app has subscribed to
        // the "news" topic.
        for (int i = 0; i < 200 && !FirebaseMessaging.m.topics().contains("news"); i++) {
            idle(10);
        }
        assertTrue(FirebaseMessaging.m.topics().contains("news"));

        Bundle message = new Bundle();
        // These keys make the RemoteMessage look as if it came from the news topic and carried an
        // article.
        message.putString("from", "/topics/news");
        message.putString("content_url", "http://localhost/news/2.html");
        message.putString("title", "Title");
        message.putString("description", "Summary");
        // The service is created and its handler is called directly, so the message reaches the
        // app without any real delivery.
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
        idle(100);

        // Uses the NotificationManager from the news manager's own context, the one the
        // notification is posted through.
        NotificationManager manager = (NotificationManager) NewsNotificationManager.getInstance(app).context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(NewsNotificationManager.NOTIFICATION_ID);
        NewsActivity news = open(NewsActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
        // The article URL carried by the push must be the last URL the news screen's web view
        // loaded.
        assertEquals("http://localhost/news/2.html", shadowOf(news.webView).getLastLoadedUrl());
    }
}
