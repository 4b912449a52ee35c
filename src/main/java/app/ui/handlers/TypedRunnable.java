package app.ui.handlers;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;


import fancy.lib.batteryinfo.ui.activity.BatteryInfoMainActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

import java.lang.ref.WeakReference;
import java.util.Optional;

/**
 * Runs one of several unrelated actions chosen by type. Target and argument are cast inside the
 * matching case, so a wrong pair fails with ClassCastException only when run, not when
 * constructed.
 */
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
                // The back action is installed before the collapse starts, so pressing back during
                // the 500 ms animation already finishes with the same ad flag.
                compressingActivity.backAction = new CompressResultRunnable2(0, compressingActivity, needShowAd);
                final CompressingUpdateRunnable r1 = new CompressingUpdateRunnable(compressingActivity, 0);
                // Collapse the summary area down to the media info and shrink the icon
                final ConstraintLayout.LayoutParams mediaParams = (ConstraintLayout.LayoutParams)
                        compressingActivity.resultMessageText.getLayoutParams();
                final ConstraintLayout.LayoutParams rl = (ConstraintLayout.LayoutParams)
                        compressingActivity.okIcon.getLayoutParams();
                final float oBias = rl.verticalBias;
                final int oBottom = rl.bottomMargin;
                // The icon starts at its measured height and animates as a square down to 32dp,
                // for example 96 px at density 3.
                final int oWidth = compressingActivity.okIcon.getMeasuredHeight(),
                        nWidth = utils.DensityUtils.dpToPx(32.0F);
                final ViewGroup.LayoutParams summaryParams = compressingActivity.resultSummaryView.getLayoutParams();
                // The target height is the media info height plus icon top margin, media top and
                // bottom margins and the 32dp icon, for example 120 + 16 + 8 + 96 + 8 = 248 px.
                final int oHeight = summaryParams.height,
                        nHeight = compressingActivity.resultMessageText.getMeasuredHeight()
                                + rl.topMargin + mediaParams.topMargin + nWidth + mediaParams.bottomMargin;
                final ValueAnimator va1 = ValueAnimator.ofInt(oHeight, nHeight);
                va1.setDuration(500);
                va1.addUpdateListener(new CompressingHeightAnimatorListener(
                        compressingActivity, summaryParams, rl, oBias, oWidth, nWidth, oBottom));
                // r1 fills the result list and ad only after the collapse ends.
                va1.addListener(new AnimatorEndListener(va1, r1));
                va1.start();
                return;

            case 4:
                WeakReference ref = (WeakReference) target;
                Runnable action = (Runnable) argument;
                // The action runs only for a non-null reference whose referent is still present
                // and maps to false. A null reference or cleared referent falls back to TRUE, and
                // the action is skipped.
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
                batteryInfoActivity.contentContainer.setVisibility(View.VISIBLE);
                batteryInfoActivity.statusView.setStatus(revokedEntity, true);
                return;


            // Kinds 1 to 3, 6, 7 and the default ran ad SDK internals, a foreground-service helper
            // and a Wi-Fi whitelist view that this app does not have; nothing posts them.
            default:
                throw new IllegalArgumentException("Unknown type " + type);
        }
    }
}
