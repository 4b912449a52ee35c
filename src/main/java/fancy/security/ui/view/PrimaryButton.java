/*
 * Builds a clean button from an inflated layout and hands its tap to the junk-clean flow. The
 * constructor inflates view_primary_button into itself, keeps the wave, ring, shadow, broom and
 * text views, and routes clicks on the inner view to onClick. A tap does something only once
 * setPrimaryButtonListener has supplied a listener. It then starts PrepareScanJunkActivity from
 * the fragment carried by that listener and logs an analytics event. createWaveAnimator builds a
 * looping ripple, and startWaveRunnable starts whatever set waveAnimatorSet holds.
 */
package fancy.security.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.remoteconfig.FetchCompleteListener;

import app.home.ui.JunkCleanButtonFragment;

import fancy.lib.junkclean.ui.activity.PrepareScanJunkActivity;

import fancysecurity.clean.battery.phonemaster.R;

import analytics.AnalyticsTracker;

import java.util.HashMap;

public class PrimaryButton extends FrameLayout implements View.OnClickListener {

    public final ImageView waveView1;
    public final ImageView waveView2;
    public final View insideView;
    public final ImageView ringView;
    public final ImageView shadowView;
    public final ImageView broomView;

    public final TextView storageUsageText;

    public AnimatorSet waveAnimatorSet;
    public AnimatorSet shadowAnimatorSet;
    public AnimatorSet ringAnimatorSet;

    public Listener listener;

    public PrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated views to this FrameLayout and returns this,
        // so the findViewById calls search the button's own children.
        View view = inflater.inflate(R.layout.view_primary_button, this);

        waveView1 = (ImageView) view.findViewById(R.id.iv_wave1);
        waveView2 = (ImageView) view.findViewById(R.id.iv_wave2);
        insideView = view.findViewById(R.id.inside);
        ringView = (ImageView) view.findViewById(R.id.iv_ring);
        shadowView = (ImageView) view.findViewById(R.id.iv_bg_shadow);
        broomView = (ImageView) view.findViewById(R.id.iv_broom);

        // The frame itself gets no click listener; only taps delivered to the inner view reach
        // onClick.
        insideView.setOnClickListener(this);

        storageUsageText = (TextView) view.findViewById(R.id.tv_primary_button_storage_usage);
    }

    /**
     * Each call returns a new set that the caller must start. It fades the view from alpha 0.2 to
     * 0 while scaling it from 0.95 to 1.8, looping forever. The set's 1900 ms duration applies to
     * all three animators, so they stay in step. Two waves given delays of 0 and 950 would ripple
     * half a cycle apart.
     */
    public static AnimatorSet createWaveAnimator(ImageView view, long startDelayMillis) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.2f, 0f);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.95f, 1.8f);
        scaleXAnimator.setInterpolator(new LinearInterpolator());
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.95f, 1.8f);
        scaleYAnimator.setInterpolator(new LinearInterpolator());
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(1900);
        animatorSet.setStartDelay(startDelayMillis);
        return animatorSet;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            // The listener interface declares nothing, so onClick casts it to
            // FetchCompleteListener and reads its target as the JunkCleanButtonFragment that
            // starts the scan screen. The listener passed in must be of that type with such a
            // target.
            Fragment fragment = (JunkCleanButtonFragment) ((FetchCompleteListener) listener).target;
            fragment.startActivity(new Intent(fragment.getContext(), PrepareScanJunkActivity.class));

            // The click is logged after the activity start, with part set to junk_clean.
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("part", "junk_clean");
            tracker.logEvent("CLK_HomePage_PrimaryButton", params);
        }
    }

    /**
     * Starts waveAnimatorSet if one is set and does nothing while it is null, so it can be posted
     * before any set exists.
     */
    public final Runnable startWaveRunnable = new Runnable() {
        @Override
        public void run() {
            AnimatorSet animatorSet = waveAnimatorSet;
            if (animatorSet != null) {
                animatorSet.start();
            }
        }
    };

    public void setPrimaryButtonListener(Listener listener) {
        this.listener = listener;
    }

    public void setTitleText(String text) {
        // do nothing.
    }

    /**
     * Only the broom and shadow images are tinted; the ring and wave images keep their own colors.
     */
    public void setPrimaryColor(int color) {
        broomView.setColorFilter(color);
        shadowView.setColorFilter(color);
    }

    public void setStorageUsageText(String storageUsageText) {
        // The parameter shadows the field of the same name, hence the this qualifier.
        this.storageUsageText.setText(storageUsageText);
    }

    /**
     * Has no methods; onClick only checks it for null and casts it.
     */
    public interface Listener {
    }
}
