/*
 * Backs a video list view: prepare() asks the view to refresh and then runs a background task on
 * the default executor. attachView caches the view's context and the shared VideoCompressManager
 * instance, and detachView clears both references.
 */
package fancy.lib.videocompress.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.listeners.ItemsView2;
import app.listeners.Preparable;

import com.applovin.impl.k9_2;

import common.BackgroundExecutors;

import compress.VideoCompressManager;

import presenter.BasePresenter;

import mvpview.BaseView;

public class VideoListPresenter extends BasePresenter implements Preparable {
    public Context context;
    public VideoCompressManager videoCompressor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void detachView() {
        context = null;
        videoCompressor = null;
    }

    @Override
    public final void prepare() {
        ItemsView2 view = (ItemsView2) this.view;
        // Without an attached view, prepare does nothing and no background task is started.
        if (view == null) {
            return;
        }
        view.refresh();
        BackgroundExecutors.DEFAULT.execute(new k9_2(this, 3));
    }

    @Override
    public final void attachView(BaseView baseView) {
        context = ((ItemsView2) baseView).getContext();
        videoCompressor = VideoCompressManager.getInstance(context);
    }
}
