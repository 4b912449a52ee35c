/*
 * Shows the browser's downloads list and a message bar for download progress, completion, failure
 * and removal. onCreate styles the title bar and wires a DownloadsAdapter whose listener is the
 * inner AdapterListener. The bound WebBrowserDownloadsPresenter then drives the screen through the
 * ShareView callbacks. showItems diffs each new list against the adapter's current one so only
 * changed rows are redrawn, and it toggles the empty view.
 */
package fancy.lib.securebrowser.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import fancy.lib.securebrowser.ui.view.BrowserMessageBar;

import fancysecurity.clean.battery.phonemaster.R;

import adapters.DownloadsAdapter;
import mvp.PresenterBinding;
import browsermodel.DownloadItem;
import browsermodel.DownloadRecord;
import app.clipboard.ClipHistoryCallback;
import androidx.core.content.ContextCompat;
import app.browser.view.ItemSelectionView;
import app.browser.view.ShareView;
import host.PresenterHost;
import logging.Logger;

import java.io.File;
import java.util.List;

@PresenterBinding(WebBrowserDownloadsPresenter.class)
public class WebBrowserDownloadsActivity extends WebBrowserBaseActivity<ItemSelectionView> implements ShareView,
        PresenterHost {

    public static final Logger LOG = new Logger("WebBrowserDownloadsActivity");
    public RecyclerView recyclerView;
    public DownloadsAdapter adapter;
    /**
     * Created once with the activity and handed to the adapter in onCreate, so download rows and
     * their action dialogs reach this activity through getActivity.
     */
    public final AdapterListener adapterListener = new AdapterListener();
    public View emptyView;
    public BrowserMessageBar messageBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser_downloads);
        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.downloads);
        titleBar.titleTextColor = ContextCompat.getColor(this, R.color.browser_search_text);
        titleBar.iconColor = ContextCompat.getColor(this, R.color.browser_search_text);
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.bg_browser);
        titleBar.iconAlpha = 230;
        titleBarConfigure.setBackListener(new com.facebook.login.e_2(this, 4));
        titleBarConfigure.apply();
        recyclerView = findViewById(R.id.rv_downloads);
        adapter = new DownloadsAdapter();
        adapter.listener = adapterListener;
        // Fixed size tells the RecyclerView that its bounds do not depend on the adapter's
        // contents, so item changes skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_view);
        messageBar = findViewById(R.id.message_bar);
    }

    @Override
    public final void showMessage(String message) {
        // Progress text goes under a fixed downloading title, with no action button.
        messageBar.show(getString(R.string.downloading), message, null, null);
    }

    @Override
    public final void showFile(File file) {
        // The completed file's name is shown together with a view action handled by
        // ClipHistoryCallback.
        messageBar.show(getString(R.string.file_downloaded), file.getName(),
                getString(R.string.view), new ClipHistoryCallback(this, 3));
    }

    @Override
    public final void hideProgress() {
        messageBar.hide();
    }

    @Override
    public final void showDownloadFailed() {
        messageBar.show(getString(R.string.toast_fail_to_download_file), null, null, null);
    }

    @Override
    public final void showFileRemoved(DownloadItem downloadItem) {
        // The removed file's name is formatted into the message, and an undo action is offered for
        // the removal.
        messageBar.show(getString(R.string.msg_removed_something, downloadItem.file.getName()), null,
                getString(R.string.undo), new io.bidmachine.displays.f_2(this));
    }

    @Override
    public final void showItems(List<DownloadRecord> downloadItems) {
        DownloadsAdapter adapter = this.adapter;
        // Compute the changes against the current items before replacing them
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new DownloadsAdapter.DiffCallback(adapter.items, downloadItems));
        // setItems must run after calculateDiff, which reads adapter.items as the old list. It
        // must also run before dispatchUpdatesTo, whose notifications expect the adapter to
        // already hold the new list.
        adapter.setItems(downloadItems);
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));

        // A null list counts as empty, so the empty view shows for both null and zero items.
        if (downloadItems == null || downloadItems.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Receives the events of the downloads list.
     */
    public final class AdapterListener implements DownloadsAdapter.Listener {
        /**
         * Lets classes outside the activity, such as DownloadActionListener, reach the activity
         * and its presenter delegate.
         */
        public WebBrowserDownloadsActivity getActivity() {
            return WebBrowserDownloadsActivity.this;
        }
    }
}
