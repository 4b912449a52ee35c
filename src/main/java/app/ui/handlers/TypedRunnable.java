/*
 * Runs one of several deferred actions picked by the type code, each given a target and an
 * argument. Type 0 sets the VideoCompressingActivity's back action and animates its result screen
 * into a compact form. Type 3 answers a service start token, type 4 runs a Runnable only when a
 * weak-reference check passes, and type 5 shows the battery status. Every other type delivers a
 * whitelist to the Wi-Fi security view.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;


import fancy.lib.batteryinfo.ui.activity.BatteryInfoMainActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;
import fancy.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import contract.WhitelistListener;
import model.WhiteListItem;
import presenter.BasePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Optional;

public final class TypedRunnable implements Runnable {
    public final int type;
    public final Object target, argument;

    public TypedRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final VideoCompressingActivity compressingActivity = (VideoCompressingActivity) target;
                final Boolean needShowAd = (Boolean) argument;
                // From here on, the back action ends the screen through CompressResultRunnable2,
                // carrying the same needShowAd flag.
                compressingActivity.backAction = new CompressResultRunnable2(0, compressingActivity, needShowAd);
                // Fills the result screen once it is built; it is handed to AnimatorEndListener
                // together with va1 below.
                final CompressingUpdateRunnable r1 = new CompressingUpdateRunnable(compressingActivity, 0);
                // Collapse the summary area down to the media info and shrink the icon
                final ConstraintLayout.LayoutParams mediaParams = (ConstraintLayout.LayoutParams)
                        compressingActivity.resultMessageText.getLayoutParams();
                final ConstraintLayout.LayoutParams rl = (ConstraintLayout.LayoutParams)
                        compressingActivity.okIcon.getLayoutParams();
                // The icon's start values are captured before animating, because the update
                // listener overwrites these params on every frame.
                final float oBias = rl.verticalBias;
                final int oBottom = rl.bottomMargin;
                // The icon shrinks from its measured size to 32 dp.
                final int oWidth = compressingActivity.okIcon.getMeasuredHeight(),
                        nWidth = utils.DensityUtils.dpToPx(32.0F);
                final ViewGroup.LayoutParams summaryParams = compressingActivity.resultSummaryView.getLayoutParams();
                // The target height adds the message text, the icon's top margin, the text's top
                // and bottom margins and the 32 dp icon, so the collapsed area holds the shrunken
                // icon above the text.
                final int oHeight = summaryParams.height,
                        nHeight = compressingActivity.resultMessageText.getMeasuredHeight()
                                + rl.topMargin + mediaParams.topMargin + nWidth + mediaParams.bottomMargin;
                final ValueAnimator va1 = ValueAnimator.ofInt(oHeight, nHeight);
                // Runs for half a second; CompressingHeightAnimatorListener applies the height,
                // bias, size and margin on each frame.
                va1.setDuration(500);
                va1.addUpdateListener(new CompressingHeightAnimatorListener(
                        compressingActivity, summaryParams, rl, oBias, oWidth, nWidth, oBottom));
                va1.addListener(new AnimatorEndListener(va1, r1));
                va1.start();
                return;

            case 3:
                final common.BaseService service = (common.BaseService) target;
                final Intent intent = (Intent) argument;
                // Only an intent carrying a non-null start token is handled; a null intent is
                // ignored.
                if (intent != null && intent.hasExtra("fgs:start_token")) {
                    final String token = intent.getStringExtra("fgs:start_token");
                    if (token != null) {
                        // remove takes the callback out, so each token's callback can fire at most
                        // once. A repeated token finds null and is only logged.
                        final common.ServiceStarter.Callback callback =
                                (common.ServiceStarter.Callback)
                                        common.ServiceStarter.getInstance(service)
                                                .startTokenCallbacks.remove(token);
                        common.ServiceStarter.LOG.debug("==> handleStartToken, token: " + token +
                                ", callback: " + callback);
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                }
                return;


            case 4:
                WeakReference ref = (WeakReference) target;
                Runnable action = (Runnable) argument;
                // The chain ends with TRUE when ref is null or either function yields null. So
                // action runs only when the chain ends in FALSE.
                if (!(Boolean) Optional.ofNullable(ref)
                        .map(new nt.DereferenceFunction())
                        .map(new nt.IsUnavailableFunction())
                        .orElse(Boolean.TRUE)) {
                    action.run();
                }
                return;


            case 5:
                BatteryInfoMainActivity batteryInfoActivity = (BatteryInfoMainActivity) target;
                String revokedEntity = (String) argument;
                // The container is made visible, then the status is set from the argument string
                // with true.
                batteryInfoActivity.contentContainer.setVisibility(View.VISIBLE);
                batteryInfoActivity.statusView.setStatus(revokedEntity, true);
                return;


            // Kinds 1, 2, 6 and 7 ran ad SDK internals (src/pending/sdk-cases); nothing posts them.
            default:
                // Any type not handled above lands here, so target must be a
                // WifiSecurityWhiteListPresenter and argument an ArrayList of WhiteListItem. When
                // the presenter's view is null, the list is dropped.
                final BasePresenter presenter = (WifiSecurityWhiteListPresenter) target;
                final WhitelistListener view = (WhitelistListener) presenter.view;
                if (view != null) {
                    view.onWhiteListLoaded((ArrayList<WhiteListItem>) argument);
                }
        }
    }
}
