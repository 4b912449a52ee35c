package fancy.lib.main.ui.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Takes the back key while the landing screen decides where to go, so back does not leave it
 * half way.
 */
public final class LandingBackCallback extends OnBackPressedCallback {
    public LandingBackCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
        LandingActivity.LOG.debug("Back is ignored while landing");
    }
}
