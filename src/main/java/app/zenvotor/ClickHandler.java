/*
 * Updates the percentage label on every progress change, including changes made in code. It pushes
 * the zoom to the parent BrowserFragment's presenter only while the user drags, which gives a live
 * preview.
 */
package app.zenvotor;

import android.widget.SeekBar;
import android.widget.TextView;

import app.browser.view.ThumbnailView;
import browser.BrowserFragment;

/**
 * The text zoom slider: shows the percentage and applies it to the page while it moves.
 */
public final class ClickHandler implements SeekBar.OnSeekBarChangeListener {
    public final TextZoomDialog dialog;
    public final TextView zoomView;

    public ClickHandler(TextZoomDialog dialog, TextView zoomView) {
        this.dialog = dialog;
        this.zoomView = zoomView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        zoomView.setText(progress + "%");
        BrowserFragment fragment = (BrowserFragment) dialog.getParentFragment();
        // A programmatic move, such as reset's setProgress(100), changes only the label. Without a
        // BrowserFragment parent nothing is applied.
        if (fragment != null && fromUser) {
            ((ThumbnailView) fragment.presenterDelegate.getPresenter()).setTextZoom(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
