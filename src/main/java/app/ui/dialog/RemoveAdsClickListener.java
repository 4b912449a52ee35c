/*
 * Handles the remove-ads button. It flags the dialog so that its next onStart checks for a pro
 * user, pauses a running countdown so the end listener cannot dismiss the dialog meanwhile, and
 * reports result 258.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

public final class RemoveAdsClickListener implements View.OnClickListener {
    public final Bundle savedState;
    public final InterstitialLoadingDialog dialog;

    public RemoveAdsClickListener(InterstitialLoadingDialog interstitialLoadingDialog, Bundle bundle) {
        this.dialog = interstitialLoadingDialog;
        this.savedState = bundle;
    }

    @Override
    public final void onClick(View view) {
        InterstitialLoadingDialog interstitialLoadingDialog = this.dialog;
        interstitialLoadingDialog.removeAdsClicked = true;
        if (interstitialLoadingDialog.animator != null && interstitialLoadingDialog.animator.isRunning()) {
            interstitialLoadingDialog.animator.pause();
        }
        interstitialLoadingDialog.sendResult(258);
        // A dialog re-created from saved state becomes cancelable here; a fresh one keeps its
        // current setting.
        if (this.savedState != null) {
            interstitialLoadingDialog.setCancelable(true);
        }
    }
}
