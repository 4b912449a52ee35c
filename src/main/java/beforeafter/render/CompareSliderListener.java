package beforeafter.render;

import fancy.lib.photocompress.ui.view.beforeafterlayout.BeforeAfterCompareView;
import fancy.lib.photocompress.ui.view.beforeafterlayout.BeforeAfterSlider;

/**
 * Ties a compare view's slider to its image view: a slide moves the split line of the image
 * view and the slider bar by the same offset.
 */
public final class CompareSliderListener implements BeforeAfterSlider.SliderListener {
    public final Object owner;

    public CompareSliderListener(BeforeAfterCompareView owner) {
        this.owner = owner;
    }

    @Override
    public void onSlide(float horizontalOffset) {
        BeforeAfterCompareView view = (BeforeAfterCompareView) owner;
        float sliderPosition = horizontalOffset + view.imageView.getSliderOffset();
        view.imageView.setSliderOffset(sliderPosition);
        view.sliderView.setSliderPosition(sliderPosition);
    }
}
