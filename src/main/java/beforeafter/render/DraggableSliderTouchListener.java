/*
 * Handles touch for a slider whose handle can be dragged both ways. Horizontal movement shifts the
 * split of the owning compare view, and vertical movement moves the handle within its limits. The
 * press point is stored on ACTION_DOWN (0), each ACTION_MOVE (2) measures from it, and ACTION_UP
 * (1) is reported as a click. Every event is consumed.
 */
package beforeafter.render;

import android.view.MotionEvent;
import android.view.View;

import fancy.lib.photocompress.ui.view.beforeafterlayout.BeforeAfterCompareView;
import fancy.lib.photocompress.ui.view.beforeafterlayout.BeforeAfterSlider;

public final class DraggableSliderTouchListener implements View.OnTouchListener {
    public final BeforeAfterSlider slider;

    public DraggableSliderTouchListener(BeforeAfterSlider beforeAfterSlider) {
        this.slider = beforeAfterSlider;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int handleSize = BeforeAfterSlider.DEFAULT_HANDLE_SIZE;

        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Both distances are measured from the point stored on down.
                    float dx = motionEvent.getX() - slider.lastTouchX;
                    float dy = motionEvent.getY() - slider.lastTouchY;

                    float horizontalOffset = slider.toSliderOffset(dx);
                    float translationY = slider.handle.getTranslationY();
                    // The handle offset counts upward, as the negative of translationY. When a
                    // move would leave the range, dy is cut so the handle lands on the limit:
                    // translationY -50, dy -80 and a max of 100 give 130, so dy becomes -50 and
                    // the handle ends at -100.
                    float handleOffset = -translationY - dy;
                    boolean aboveMax = handleOffset > slider.maxHandleOffset;
                    // Keep the handle within its vertical bounds
                    if (aboveMax) {
                        dy = -slider.maxHandleOffset - translationY;
                    } else {
                        if (handleOffset < slider.minHandleOffset) {
                            dy = -slider.minHandleOffset - translationY;
                        }
                    }
                    slider.handle.setTranslationY(translationY + dy);

                    BeforeAfterSlider.SliderListener sliderListener = slider.sliderListener;
                    if (sliderListener != null) {
                        // The listener must be a CompareSliderListener owned by a
                        // BeforeAfterCompareView, or this cast throws.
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
            slider.lastTouchY = motionEvent.getY();
        }
        return true;
    }
}
