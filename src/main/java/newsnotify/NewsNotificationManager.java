/*
 * Builds and posts the single news notification. show() makes sure the news channel exists on API
 * 26 and above, packs the item into an intent for NewsActivity, wraps it in a PendingIntent and
 * posts under one fixed id. Because the id and the request code never change, a new item replaces
 * the shown notification and updates the existing pending intent's extras instead of adding a
 * second one.
 */
package newsnotify;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import fancy.lib.news.ui.activity.NewsActivity;

import fancysecurity.clean.battery.phonemaster.R;

import newsmodel.NewsItem;

/**
 * Posts a news item as a notification; tapping it opens the article in NewsActivity.
 */
public final class NewsNotificationManager {
    /**
     * Used both as the notification id and as the PendingIntent request code.
     */
    public static final int NOTIFICATION_ID = 180910;
    @SuppressLint("StaticFieldLeak")
    private static volatile NewsNotificationManager instance;

    public final Context context;

    private NewsNotificationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NewsNotificationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NewsNotificationManager.class) {
                if (instance == null) {
                    instance = new NewsNotificationManager(context);
                }
            }
        }
        return instance;
    }

    /** isDelayed tells the article screen the item waited before it was shown. */
    public void show(NewsItem newsItem, boolean isDelayed) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating an existing channel again does not reset the importance the user chose, so
            // this can run on every show.
            manager.createNotificationChannel(new NotificationChannel("news", context.getString(R.string.channel_name_news),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The extras are the ones NewsActivity reads (see NewsActivity.launch).
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("news://contnet_url", newsItem.contentUrl);
        intent.putExtra("news://tracking_id", newsItem.trackingId);
        intent.putExtra("news://news_title", newsItem.title);
        intent.putExtra("news://is_delayed", isDelayed);
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP brings an
        // open NewsActivity forward and closes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT writes this item's extras into the matching pending intent;
        // FLAG_IMMUTABLE stops the sender from being altered by whoever fires it.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // A missing title falls back to the generic news string; a null description only leaves
        // the text line empty.
        String title = newsItem.title != null ? newsItem.title : context.getString(R.string.news);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "news")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(newsItem.description)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
