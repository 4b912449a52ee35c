package app.ui.dialog;

import android.view.View;

import nativeinterstitial.CloseButtonCallback;

import fancy.lib.ads.ui.view.CountDownProgressButton;

/**
 * Type 0 hides the PhotoViewFragment detail panel; 8 is View.GONE. Any other type finishes the ad
 * activity, and its callback must be a CloseButtonCallback.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DismissClickListener(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                CountDownProgressButton button = (CountDownProgressButton)this.target;
                // Taps before the countdown finishes, or with no callback set, do nothing.
                if (button.finished) {
                    CountDownProgressButton.Callback callback = button.callback;
                    if (callback != null) {
                        ((CloseButtonCallback)callback).activity.finish();
                    }
                }
                return;
            }
            case 0: 
        }
        ((PhotoViewFragment)this.target).detailPanel.setVisibility(8);
    }
}
