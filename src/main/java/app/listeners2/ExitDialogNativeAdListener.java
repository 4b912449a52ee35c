/*
 * Shows the exit dialog's native ad once it has loaded. It hides the loading placeholder, reveals
 * the ad container, and has the dialog's ad helper render the ad into it under the placement name
 * "N_AppExitDialog".
 */
package app.listeners2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import fancy.lib.main.ui.activity.BaseMainActivity;

import adconfig.NativeAdConfig;
import ads.AdManager;

public final class ExitDialogNativeAdListener implements AdManager.AdLoadListener {

    public final BaseMainActivity.ExitReminderDialogFragment owner;
    public final RelativeLayout loadingView;
    public final LinearLayout adView;

    public ExitDialogNativeAdListener(BaseMainActivity.ExitReminderDialogFragment backAdListener, RelativeLayout relativeLayout, LinearLayout linearLayout) {
        owner = backAdListener;
        loadingView = relativeLayout;
        adView = linearLayout;
    }

    @Override
    public final void onNativeAdLoaded() {
        BaseMainActivity.ExitReminderDialogFragment backAdListener = owner;
        BaseMainActivity mainActivity = (BaseMainActivity) backAdListener.getActivity();
        // The load finishes asynchronously, so the dialog may already be detached or its activity
        // closing; in either case the views are left untouched and no ad is shown.
        if (mainActivity != null && !mainActivity.isFinishing()) {
            loadingView.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
            backAdListener.adHelper.showAd(adView, NativeAdConfig.create(), "N_AppExitDialog", null);
        }
    }
}
