/*
 * Carries out the choice made in a download's item action dialog. The listener keeps the adapter
 * listener and the download it was built for. On a click it either builds a share intent for the
 * downloaded file itself, or hands the download to the activity's presenter, cast to
 * ItemSelectionView, to download again, cancel or remove it. Ids other than 1 to 4 fall through
 * and do nothing.
 */
package fancy.lib.securebrowser.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import actiondialog.ItemActionDialog;
import utils.BitmapUtils;
import androidutil.FileNameUtils;
import browsermodel.DownloadItem;
import app.browser.view.ItemSelectionView;

import java.io.File;

/**
 * Runs the action picked for one download: 1 shares the file through a chooser, 2 downloads it again, 3
 * cancels it, 4 removes it. Other ids do nothing.
 */
public final class DownloadActionListener implements ItemActionDialog.OnActionClickListener {
    public final WebBrowserDownloadsActivity.AdapterListener activity;
    public final DownloadItem downloadItem;

    public DownloadActionListener(WebBrowserDownloadsActivity.AdapterListener activity, DownloadItem downloadItem) {
        this.activity = activity;
        this.downloadItem = downloadItem;
    }

    @Override
    public final void onActionClick(ItemActionDialog.ActionItem action) {
        int actionId = action.id;
        DownloadItem downloadItem = this.downloadItem;
        WebBrowserDownloadsActivity.AdapterListener dialogAdapter = this.activity;
        if (actionId == 1) {
            Context context = dialogAdapter.getActivity();
            File file = downloadItem.file;
            String extension = FileNameUtils.getExtension(file.getName());
            String type;
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            } else {
                type = "*/*";
            }
            if (type == null) {
                type = "*/*";
            }
            BitmapUtils.LOG.debug("MimeType: " + type + ", file: " + file.getAbsolutePath());
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The stream is the URI that BitmapUtils builds for the file; the read grant added
            // below lets the app picked in the chooser open it.
            intent.putExtra(Intent.EXTRA_STREAM, BitmapUtils.getFileUri(context, file));
            intent.setType(type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Wrapped in a chooser titled with the file name, so the user picks the target app on
            // every share.
            intent = Intent.createChooser(intent, file.getName());
            context.startActivity(intent);
        } else if (actionId == 2) {
            ((ItemSelectionView) dialogAdapter.getActivity().presenterDelegate.getPresenter()).downloadAgain(downloadItem);
        } else if (actionId == 3) {
            ((ItemSelectionView) dialogAdapter.getActivity().presenterDelegate.getPresenter()).cancelDownload(downloadItem);
        } else if (actionId == 4) {
            ((ItemSelectionView) dialogAdapter.getActivity().presenterDelegate.getPresenter()).removeDownload(downloadItem);
        }
    }
}
