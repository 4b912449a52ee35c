package fancy.lib.notificationclean.ui.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Keeps back from closing the notification access guide: it closes with its button, showing the
 * settings page it lies over.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
