package browsermodel;

/**
 * One row of the browser history: a visited url and the title the page had.
 */
public final class HistoryItem {
    public final long id;
    public final String url;
    public final String title;

    public HistoryItem(long id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }
}
