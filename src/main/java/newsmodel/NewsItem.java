/*
 * Holds one news item and converts it to and from JSON under content_url, tracking_id, title and
 * description. On reading, content_url is required (getString throws JSONException without it),
 * and the other fields may be absent.
 */
package newsmodel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pushed news article: the page to open, its title and summary, and the id its opening is
 * reported under.
 */
public final class NewsItem {
    public final String contentUrl;
    public final String trackingId;
    public final String title;
    public final String description;

    public NewsItem(String contentUrl, String trackingId, String title, String description) {
        this.contentUrl = contentUrl;
        this.trackingId = trackingId;
        this.title = title;
        this.description = description;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("content_url", contentUrl);
        // putOpt skips null values, so a missing field is left out instead of being stored as
        // null.
        json.putOpt("tracking_id", trackingId);
        json.putOpt("title", title);
        json.putOpt("description", description);
        return json;
    }

    public static NewsItem fromJson(JSONObject json) throws JSONException {
        // optString with a null fallback turns absent fields back into null, so a round trip keeps
        // them null.
        return new NewsItem(json.getString("content_url"), json.optString("tracking_id", null),
                json.optString("title", null), json.optString("description", null));
    }
}
