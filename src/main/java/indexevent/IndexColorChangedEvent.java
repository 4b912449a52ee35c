package indexevent;

/**
 * EventBus event: the home screen's theme colour changed because another page was selected.
 */
public final class IndexColorChangedEvent {
    public final Page page;

    public IndexColorChangedEvent(Page page) {
        this.page = page;
    }

    /**
     * The home pages that have a colour of their own.
     */
    public enum Page {
        Antivirus,
        JunkClean
    }
}
