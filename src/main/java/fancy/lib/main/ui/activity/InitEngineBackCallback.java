package fancy.lib.main.ui.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Takes the back key on the first-launch screen: the user leaves it through its start button.
 */
public final class InitEngineBackCallback extends OnBackPressedCallback {
    public InitEngineBackCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
