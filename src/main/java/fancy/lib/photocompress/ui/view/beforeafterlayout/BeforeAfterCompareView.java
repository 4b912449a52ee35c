/*
 * Stacks a full-size BeforeAfterImageView and, on top of it, a BeforeAfterSlider as wide as its
 * handle. The slider's moves reach the view through a CompareSliderListener. After each layout
 * pass the slider is placed from the image view's split fraction, so the line and the slider stay
 * aligned.
 */
package fancy.lib.photocompress.ui.view.beforeafterlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import beforeafter.render.CompareSliderListener;
import beforeafter.render.LoadCallback;

/**
 * A photo before and after compression, split by a slider the user drags to compare them.
 */
public class BeforeAfterCompareView extends FrameLayout {
    public final BeforeAfterImageView imageView;
    public final BeforeAfterSlider sliderView;

    public BeforeAfterCompareView(Context context) {
        this(context, null);
    }

    public BeforeAfterCompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new BeforeAfterImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sliderView = new BeforeAfterSlider(context);
        // The slider is added last, so the FrameLayout draws it above the image and offers it
        // touches first.
        addView(sliderView, new LayoutParams(sliderView.getHandleSize(), LayoutParams.MATCH_PARENT));
        sliderView.sliderListener = new CompareSliderListener(this);
    }

    /** Shows beforePath left of the slider and afterPath right of it. */
    public final void setImages(String beforePath, String afterPath, LoadCallback callback) {
        imageView.setImages(beforePath, afterPath, callback);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs after super, so the parent's width that setSliderPosition reads is already
        // final.
        sliderView.setSliderPosition(imageView.getSliderOffset());
    }
}
