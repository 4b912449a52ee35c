package fancy.lib.applock.ui.view;

import java.util.ArrayList;

/**
 * Told how the user draws on a PatternLockViewFixed; the detected pattern is its list of dots.
 */
public interface PatternListener {
    void onPatternStart();

    void onPatternCleared();

    void onPatternDetected(ArrayList list);
}
