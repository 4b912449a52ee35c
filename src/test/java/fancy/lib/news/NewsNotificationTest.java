/*
 * Checks that NewsNotificationReceiver turns the pending item in NewsConfig into one notification
 * whose content intent opens NewsActivity on the item's URL, and that the item stays pending and
 * nothing is posted while notifications are disabled. setUp resets the NewsNotificationManager
 * singleton by reflection before each test, so none is left from an earlier test.
 */
package fancy.lib.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import fancy.lib.news.receiver.NewsNotificationReceiver;
import fancy.lib.news.ui.activity.NewsActivity;

import java.lang.reflect.Field;

import newsmodel.NewsItem;
import newsnotify.NewsNotificationManager;
import newsstore.NewsConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** News: a pending item becomes a notification that opens the article page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsNotificationTest {
    /**
     * A localhost URL; the shadow WebView only records what is loaded, so nothing is fetched.
     */
    private static final String URL = "http://localhost/news/1.html";

    private final Context context = RuntimeEnvironment.getApplication();
    private NotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        // Sets the private static field instance to null; if the field is renamed,
        // getDeclaredField throws and every test here fails in setUp.
        Field field = NewsNotificationManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pendingNewsBecomesANotificationThatOpensItsPage() {
        NewsConfig.setPendingNews(context, new NewsItem(URL, "t-1", "Title", "Summary"));

        // The receiver is called directly with an empty intent, so this passes only if it needs no
        // action or extras.
        new NewsNotificationReceiver().onReceive(context, new Intent());

        // The pending item is cleared once it has been shown.
        assertNull(NewsConfig.getPendingNews(context));
        assertEquals(1, shadowOf(notificationManager).size());
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        // getSavedIntent reads the intent inside the PendingIntent without sending it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("news://is_delayed", false));

        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        // Building the activity from that same intent must load the item's URL into its webView.
        assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void newsStaysPendingWhileNotificationsAreOff() {
        // With notifications turned off on the shadow manager, nothing may be posted and the item
        // must stay in NewsConfig.
        shadowOf(notificationManager).setNotificationsEnabled(false);
        NewsConfig.setPendingNews(context, new NewsItem(URL, "t-1", "Title", "Summary"));

        new NewsNotificationReceiver().onReceive(context, new Intent());

        assertEquals(URL, NewsConfig.getPendingNews(context).contentUrl);
        assertEquals(0, shadowOf(notificationManager).size());
    }
}
