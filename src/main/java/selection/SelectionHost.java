package selection;

/**
 * A screen that switches between showing items and choosing them.
 */
public interface SelectionHost {
    int MODE_VIEW = 0;
    int MODE_SELECT = 1;

    void switchMode(int mode);
}
