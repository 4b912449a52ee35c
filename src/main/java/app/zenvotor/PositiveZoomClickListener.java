/*
 * Reads the slider's progress at click time and applies it, which also covers a reset to 100 that
 * was never pushed live. It then closes the sheet.
 */
package app.zenvotor;

import android.view.View;
import android.widget.SeekBar;

import app.browser.view.ThumbnailView;
import browser.BrowserFragment;

/**
 * "OK" of the text zoom sheet: keeps the slider's zoom.
 */
public final class PositiveZoomClickListener implements View.OnClickListener {
    public final TextZoomDialog dialog;
    public final SeekBar seekBar;

    public PositiveZoomClickListener(TextZoomDialog dialog, SeekBar seekBar) {
        this.dialog = dialog;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View view) {
        BrowserFragment fragment = (BrowserFragment) dialog.getParentFragment();
        // With no BrowserFragment parent nothing is applied, but the sheet still closes.
        if (fragment != null) {
            ((ThumbnailView) fragment.presenterDelegate.getPresenter()).setTextZoom(seekBar.getProgress());
        }
        dialog.dismissAllowingStateLoss();
    }
}
