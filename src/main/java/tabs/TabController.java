package tabs;

/**
 * Tab descriptions of the main screen.
 */
public final class TabController {
    private TabController() {
    }

    /**
     * A tab's name and its icons when not selected and selected.
     */
    public interface TabInfo {
        String getName();

        int getIconResId();

        int getSelectedIconResId();
    }
}
