/*
 * textZoom is the zoom captured when the sheet was built. Restoring it through the parent
 * BrowserFragment's presenter undoes any live preview from dragging, and then the sheet closes.
 */
package app.zenvotor;

import android.view.View;

import app.browser.view.ThumbnailView;
import browser.BrowserFragment;

/**
 * "Cancel" of the text zoom sheet: puts back the zoom the sheet opened with.
 */
public final class FetchSettings implements View.OnClickListener {
    public final TextZoomDialog dialog;
    public final int textZoom;

    public FetchSettings(TextZoomDialog dialog, int textZoom) {
        this.dialog = dialog;
        this.textZoom = textZoom;
    }

    @Override
    public void onClick(View view) {
        BrowserFragment fragment = (BrowserFragment) dialog.getParentFragment();
        if (fragment != null) {
            ((ThumbnailView) fragment.presenterDelegate.getPresenter()).setTextZoom(textZoom);
        }
        // The sheet is dismissed even without a parent. Allowing state loss avoids an exception
        // once state has been saved.
        dialog.dismissAllowingStateLoss();
    }
}
