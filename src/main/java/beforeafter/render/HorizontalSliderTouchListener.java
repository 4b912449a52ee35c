/*
 * Handles touch for a slider that moves only sideways. On down it stores x; on each move it turns
 * the x distance from that point into a slider offset and adds it to the image view's current
 * offset; up is reported as a click. Every event is consumed.
 */
package beforeafter.render;

import android.view.MotionEvent;
import android.view.View;

import fancy.lib.photocompress.ui.view.beforeafterlayout.BeforeAfterCompareView;
import fancy.lib.photocompress.ui.view.beforeafterlayout.BeforeAfterSlider;

public final class HorizontalSliderTouchListener implements View.OnTouchListener {
    public final BeforeAfterSlider slider;

    public HorizontalSliderTouchListener(BeforeAfterSlider beforeAfterSlider) {
        this.slider = beforeAfterSlider;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int handleSize = BeforeAfterSlider.DEFAULT_HANDLE_SIZE;

        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    float horizontalOffset = slider.toSliderOffset(motionEvent.getX() - slider.lastTouchX);
                    BeforeAfterSlider.SliderListener sliderListener = slider.sliderListener;
                    if (sliderListener != null) {
                        // Requires a CompareSliderListener whose owner is a
                        // BeforeAfterCompareView; the image view and the slider view get the same
                        // position so they stay in step.
                        BeforeAfterCompareView beforeAfterCompareView = (BeforeAfterCompareView) ((CompareSliderListener) sliderListener).owner;
                        float sliderPosition = horizontalOffset + beforeAfterCompareView.imageView.getSliderOffset();
                        beforeAfterCompareView.imageView.setSliderOffset(sliderPosition);
                        beforeAfterCompareView.sliderView.setSliderPosition(sliderPosition);
                    }
                }
            } else {
                slider.performClick();
            }
        } else {
            slider.lastTouchX = motionEvent.getX();
        }
        return true;
    }
}
