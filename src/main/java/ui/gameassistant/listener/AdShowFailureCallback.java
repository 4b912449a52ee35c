/*
 * Logs a debug message through the game assistant main activity's logger when an ad fails to show.
 */
package ui.gameassistant.listener;

import ads.AdManager;

import fancy.lib.gameassistant.ui.activity.GameAssistantMainActivity;

public final class AdShowFailureCallback implements AdManager.AdShowListener {
    @Override
    public void onAdFailedToShow() {
        GameAssistantMainActivity.LOG.d("==> onAdFailedToShow", null);
    }
}
