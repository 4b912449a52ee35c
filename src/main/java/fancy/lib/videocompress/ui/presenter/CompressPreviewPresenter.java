/*
 * Binds to an ItemsView and, when items arrive, asks the view to refresh and then hands the list
 * to a PreviewItemsTask on the default background executor. attachView caches the view's context
 * and the shared VideoCompressManager, and detachView clears both.
 */
package fancy.lib.videocompress.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.listeners.ItemsView;
import app.listeners.ItemsListener;

import cz.PreviewItemsTask;

import java.util.ArrayList;

import common.BackgroundExecutors;

import compress.VideoCompressManager;

import presenter.BasePresenter;

import mvpview.BaseView;

public class CompressPreviewPresenter extends BasePresenter implements ItemsListener {

    public Context context;
    public VideoCompressManager videoCompressor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void detachView() {
        context = null;
        videoCompressor = null;
    }

    @Override
    public final void attachView(BaseView baseView) {
        context = ((ItemsView) baseView).getContext();
        videoCompressor = VideoCompressManager.getInstance(context);
    }

    @Override
    public final void onItemsLoaded(final ArrayList videos) {
        final ItemsView view = (ItemsView) this.view;
        // Items that arrive while no view is attached are dropped, and no background task is
        // started.
        if (view == null) {
            return;
        }
        view.refresh();
        BackgroundExecutors.DEFAULT.execute(new PreviewItemsTask(0, this, videos));
    }
}
