package clipboardcontract;

import clipboard.ClipboardEntry;

import mvpview.BaseView;

/**
 * The clipboard manager screen as its presenter sees it.
 */
public interface ClipboardView extends BaseView {
    void showProgressDialog(String dialogId);

    void dismissProgressDialog();

    void showClipboardContent(ClipboardEntry entry);
}
