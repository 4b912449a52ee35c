/*
 * Stores at most one pending news item as a JSON string under pending_news in the private news
 * preferences. setPendingNews writes the item and getPendingNews reads it back. getPendingNews
 * returns null when nothing is stored or when the stored text does not parse.
 */
package newsstore;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

import newsmodel.NewsItem;

/**
 * The news item waiting to be shown (a delayed push), kept in the "news" preferences.
 */
public final class NewsConfig {
    public static final Logger LOG = Logger.create(NewsConfig.class);

    private NewsConfig() {
    }

    public static NewsItem getPendingNews(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("news", Context.MODE_PRIVATE);
        String json = prefs == null ? null : prefs.getString("pending_news", null);
        if (json == null) {
            return null;
        }
        try {
            return NewsItem.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            // A corrupt entry is logged and treated as absent; it stays stored until something
            // overwrites it.
            LOG.error("Bad pending news: " + json, e);
            return null;
        }
    }

    /** Stores the item to show later; null clears it. */
    public static void setPendingNews(Context context, NewsItem newsItem) {
        SharedPreferences prefs = context.getSharedPreferences("news", Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        String json = null;
        if (newsItem != null) {
            try {
                json = newsItem.toJson().toString();
            } catch (JSONException e) {
                LOG.error("Cannot store pending news", e);
                // When serialization fails, the old entry is kept rather than cleared.
                return;
            }
        }
        // Putting a null string removes the key, which is how a null item clears the entry; apply
        // writes in the background.
        prefs.edit().putString("pending_news", json).apply();
    }
}
