package app.clipboard;

import fancy.lib.securebrowser.ui.activity.WebBrowserDownloadsActivity;
import fancy.lib.securebrowser.ui.view.BrowserMessageBar;

/**
 * Lambda holder (target, kind) of message bar actions. Case 3: "View" of the downloads screen's
 * "file downloaded" bar scrolls to the newest download, at the top of the list.
 */
public final class ClipHistoryCallback implements BrowserMessageBar.Callback {
    public final Object target;
    public final int kind;

    public ClipHistoryCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActionClick() {
        switch (kind) {
            case 3:
                ((WebBrowserDownloadsActivity) target).recyclerView.smoothScrollToPosition(0);
                return;
        }
    }
}
