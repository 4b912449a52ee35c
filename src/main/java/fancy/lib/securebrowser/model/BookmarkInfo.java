/*
 * Holds one saved bookmark: its row id, address, title, and the times it was created and last
 * visited, all fixed at construction.
 */
package fancy.lib.securebrowser.model;

/**
 * One bookmark row of the web_url table.
 */
public final class BookmarkInfo {
    public final long id;
    public final String url;
    public final String title;
    public final long createTime;
    public final long lastVisitTime;

    public BookmarkInfo(long id, String url, String title, long createTime, long lastVisitTime) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.createTime = createTime;
        this.lastVisitTime = lastVisitTime;
    }
}
