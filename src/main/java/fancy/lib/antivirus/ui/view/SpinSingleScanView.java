/*
 * Inflates a layout holding an app icon, a ring and a scan line, and builds two endlessly
 * repeating animations for them. The constructor only creates the animations; it never starts
 * them, so a caller must apply spinAnimation to spinView and scanLineAnimation to scanLineView.
 */
package fancy.lib.antivirus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Scanning picture of one app: its icon under a turning ring and a line sweeping up and down.
 */
public class SpinSingleScanView extends FrameLayout {
    public final ImageView appIconView;
    public final View spinView;
    public final View scanLineView;
    public final Animation spinAnimation;
    public final Animation scanLineAnimation;

    public SpinSingleScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_spin_single_scan, this);
        appIconView = findViewById(R.id.iv_app_icon);
        spinView = findViewById(R.id.iv_spin);
        scanLineView = findViewById(R.id.v_scan_line);
        // The pivot is at 0.5 of the view's own width and height, so the ring turns about its
        // center, one full turn per 1000 ms.
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(1000);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        // A linear interpolator keeps the speed constant, so one turn joins the next without
        // slowing at the seam.
        spinAnimation.setInterpolator(new LinearInterpolator());
        // Offsets are fractions of the parent: X stays at 0, and Y moves from 0 to 0.9 of the
        // parent's height, for example from 0 to 180 px in a 200 px parent.
        scanLineAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.9f);
        scanLineAnimation.setDuration(1200);
        scanLineAnimation.setRepeatCount(Animation.INFINITE);
        // REVERSE plays every other repeat backwards, so the line sweeps down for 1.2 s and back
        // up for 1.2 s.
        scanLineAnimation.setRepeatMode(Animation.REVERSE);
    }
}
