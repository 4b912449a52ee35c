/*
 * Handles two kinds of taps chosen by mode: on the screen check page, or on the Wi-Fi security
 * page, where it opens the system Wi-Fi settings. On the screen check page, a tap shows the
 * controls when they are hidden. When they are shown, it hides them through hideControls after the
 * intro has finished, or else fades them out and hides the system bars. ScreenCheckFadeOutListener
 * clears the flags when the fade ends.
 */
package screencheck;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.screencheck.ui.activity.ScreenCheckActivity;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import utils.BitmapUtils;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final AppBaseActivity activity;

    public MultiActionClickListener(AppBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0: tap on the screen check page, otherwise open the system Wi-Fi settings
        switch (this.mode) {
            case 0:
                ScreenCheckActivity screenCheckActivity = (ScreenCheckActivity) this.activity;
                // While isAnimating is true, taps on shown controls are ignored; it is set before
                // either hide path starts, and the fade-out listener clears it when its fade ends.
                if (screenCheckActivity.controlsShown) {

                    if (!screenCheckActivity.isAnimating) {
                        screenCheckActivity.isAnimating = true;
                        if (screenCheckActivity.introFinished) {
                            screenCheckActivity.hideControls();
                        } else {
                            screenCheckActivity.controlsView.animate()
                                    .alpha(0.0f)
                                    .setListener(new ScreenCheckFadeOutListener(screenCheckActivity))
                                    .start();
                            BitmapUtils.setSystemBarsVisible(screenCheckActivity, false);
                        }
                    }

                } else {
                    screenCheckActivity.showControls(true);
                }
                break;
            default:
                Context context = (WifiSecurityMainActivity) this.activity;
                int i = WifiSecurityMainActivity.DEFAULT_FLAG;
                context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                break;
        }
    }
}
