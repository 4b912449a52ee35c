package appdelegate;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import fancy.lib.news.receiver.NewsNotificationReceiver;

import newsmodel.NewsItem;
import newsstore.NewsConfig;

import org.json.JSONException;
import org.json.JSONObject;

import push.PushManager;

/**
 * The app's push listener that ApplicationDelegateManager hands to PushManager: a message of the
 * "news" topic (data content_url, tracking_id, title, description) becomes the pending news item,
 * which NewsNotificationReceiver then posts.
 */
public final class ConfigListener {

    public void onMessageReceived(Context context, RemoteMessage message) {
        if (!"/topics/news".equals(message.getFrom())) {
            return;
        }
        try {
            NewsConfig.setPendingNews(context, NewsItem.fromJson(new JSONObject(message.getData())));
        } catch (JSONException e) {
            PushManager.LOG.error("News message without content_url", e);
            return;
        }
        context.sendBroadcast(new Intent(context, NewsNotificationReceiver.class));
    }
}
