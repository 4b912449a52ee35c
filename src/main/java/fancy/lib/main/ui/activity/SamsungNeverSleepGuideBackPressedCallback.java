package fancy.lib.main.ui.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Takes the back key on the never-sleep guide, which the user closes with its button.
 */
public final class SamsungNeverSleepGuideBackPressedCallback extends OnBackPressedCallback {
    public SamsungNeverSleepGuideBackPressedCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
