package fancy.lib.applock.ui.activity;

import java.util.HashMap;

/**
 * Told when the alerts chosen in the break-in alert list change: alert id to photo path.
 */
public interface SelectionChangeListener {
    void onSelectionChanged(HashMap selectedItems);
}
