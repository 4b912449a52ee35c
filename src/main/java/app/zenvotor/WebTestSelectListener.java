/*
 * Handles a pick in the web test list. It maps the chosen position to a test page address,
 * releases the dialog's tracked tag, closes the dialog and loads the page in the parent
 * BrowserFragment.
 */
package app.zenvotor;

import android.content.DialogInterface;

import browser.BrowserFragment;
import dialogkit.BookmarkDialogState;

public final class WebTestSelectListener implements DialogInterface.OnClickListener {
    public final WebTestDialog dialog;

    public WebTestSelectListener(WebTestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WebTestDialog dialog = this.dialog;
        BrowserFragment browserFragment = (BrowserFragment) dialog.getParentFragment();
        // With no BrowserFragment parent, the dialog stays open and nothing loads.
        if (browserFragment == null) {
            return;
        }

        String url;
        if (which == 0) {
            url = "https://webview-api-for-ads-test.glitch.me#webview-settings-tests";
        } else if (which == 1) {
            url = "https://ash-speed.hetzner.com/";
        } else if (which == 2) {
            url = "https://samplelib.com/sample-mp4.html";
        } else if (which == 3) {
            url = "https://www.dia-pen.hr/orbicon/3rdParty/rad-plus/test.html";
        } else {
            url = "https://browser-test.example/";
        }

        BookmarkDialogState bookmarkDialogState = dialog.dialogState;
        String str = bookmarkDialogState.tag;
        if (str != null) {
            browserFragment.dialogTracker.release(str);
            bookmarkDialogState.tag = null;
        }

        // Dismissal uses dismissAllowingStateLoss, so it still goes through after the host's state
        // has been saved.
        bookmarkDialogState.dialog.dismissAllowingStateLoss();
        browserFragment.loadUrl(url);
    }

}
