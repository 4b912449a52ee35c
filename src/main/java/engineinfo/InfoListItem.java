package engineinfo;

/**
 * One row of the first-launch screen's list: what was checked and what was found.
 */
public final class InfoListItem {
    public final String title;
    public String value;
    /** Whether the check is finished; a row still running shows no check mark. */
    public boolean done;

    public InfoListItem(String title, String value) {
        this.title = title;
        this.value = value;
        this.done = true;
    }
}
