/*
 * Posts a held-back news item when the broadcast arrives. It loads the pending item from
 * NewsConfig and posts it through NewsNotificationManager only if NewsController allows news. It
 * then clears the pending slot so the same item is not posted twice.
 */
package fancy.lib.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import newscontrol.NewsController;
import newsmodel.NewsItem;
import newsnotify.NewsNotificationManager;
import newsstore.NewsConfig;

public class NewsNotificationReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        NewsController.getInstance();
        Context appContext = context.getApplicationContext();
        NewsItem pendingReceivingNews = NewsConfig.getPendingNews(appContext);
        if (pendingReceivingNews == null) {
            return;
        }

        // When news may not be shown, the pending item stays stored for a later broadcast.
        if (!NewsController.canShowNews(appContext)) {
            return;
        }

        NewsNotificationManager newsShowManager = NewsNotificationManager.getInstance(appContext);
        newsShowManager.show(pendingReceivingNews, true);
        NewsConfig.setPendingNews(appContext, null);
    }

}
