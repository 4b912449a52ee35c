/*
 * Connects a compression screen to the shared VideoCompressManager. attachView registers
 * taskListener with the manager, which forwards progress, results, added videos and item updates
 * to the view, with progress and results posted to the main thread and progress throttled.
 * insertItems starts a compression run when the manager has no selection, by storing the
 * selection, starting VideoCompressService and submitting a CompressTask; otherwise it only
 * refreshes the view. clearItems sets the manager's cancelled flag and cancels the running future,
 * and detachView unregisters the listener and drops queued posts.
 */
package fancy.lib.videocompress.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import app.listeners.ItemsPresenterView;
import app.listeners.MutableItemsView;

import com.applovin.impl.we_2;
import com.ironsource.th_2;

import cz.LoadItemsTask;
import cz.ProgressTask;

import fancy.lib.videocompress.service.VideoCompressService;

import common.ServiceStarter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import common.BackgroundExecutors;

import utils.CollectionUtils;

import compress.CompressTask;
import compress.VideoCompressManager;

import model.CompressTaskState;
import videomodel.VideoItem;

import presenter.BasePresenter;

import mvpview.BaseView;

public class VideoCompressingPresenter extends BasePresenter implements MutableItemsView {
    public Context context;
    public VideoCompressManager videoCompressor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final VideoCompressManager.Listener taskListener = new VideoCompressManager.Listener() {
        // Holds only the newest progress report, so a burst of callbacks between deliveries
        // collapses into one view update.
        public volatile Pair<VideoItem, Integer> pendingProgress;
        // Updated when progress is delivered and read in onProgress to choose between an immediate
        // and a delayed post.
        public long lastUpdateTime = 0L;

        @Override
        public void onProgress(VideoItem video, int progress) {
            synchronized (this) {
                pendingProgress = new Pair<>(video, progress);
            }
            // Deliver progress at most once every 300 ms
            long elapsedTime = SystemClock.elapsedRealtime() - lastUpdateTime;
            // Example: if the last delivery was 120 ms ago, a ProgressTask is posted with a 180 ms
            // delay; at 300 ms or more, a task is posted at once.
            if (elapsedTime >= 300) {
                mainHandler.post(new th_2(this, 2));
            } else {
                mainHandler.postDelayed(new ProgressTask(this, progress), Math.max(0, 300 - elapsedTime));
            }
        }

        @Override
        public void onResult(CompressTaskState taskResult) {
            // The presenter's view is read on each callback, so nothing is posted while no view is
            // attached.
            ItemsPresenterView view = (ItemsPresenterView) VideoCompressingPresenter.this.view;
            if (view != null) {
                mainHandler.post(new we_2(this, view, taskResult, 1));
            }
        }

        @Override
        public void onVideosAdded(ArrayList newVideos) {
            ItemsPresenterView view = (ItemsPresenterView) VideoCompressingPresenter.this.view;
            if (view != null) {
                view.updateHeaders(newVideos);
            }
        }

        // lastUpdateTime is advanced even when there is no view or nothing pending, which restarts
        // the 300 ms window.
        public void deliverPendingProgress() {
            lastUpdateTime = SystemClock.elapsedRealtime();
            ItemsPresenterView view = (ItemsPresenterView) VideoCompressingPresenter.this.view;
            Pair<VideoItem, Integer> latest = pendingProgress;
            if (view != null && latest != null) {
                view.selectAt(latest.first, latest.second);
                synchronized (this) {
                    // Clears the slot only if it still holds the pair just shown, so a newer
                    // report that arrived meanwhile is kept for the next delivery.
                    if (pendingProgress == latest) {
                        pendingProgress = null;
                    }
                }
            }
        }

        @Override
        public void onItemUpdated(VideoItem video) {
            ItemsPresenterView view = (ItemsPresenterView) VideoCompressingPresenter.this.view;
            if (view != null) {
                view.select(video);
            }
        }
    };

    @Override
    public final void replaceItems(ArrayList videos) {
        ItemsPresenterView view = (ItemsPresenterView) this.view;
        if (view == null) {
            return;
        }

        // An existing selection takes precedence: the view shows the manager's selected videos and
        // the passed list is ignored.
        List<VideoItem> selectedVideos = videoCompressor.selectedVideos;
        if (selectedVideos.isEmpty()) {
            // With no selection, a null or empty list gives an empty view; otherwise LoadItemsTask
            // runs on the background executor.
            if (CollectionUtils.isEmpty(videos)) {
                view.submitList(Collections.emptyList());
            } else {
                BackgroundExecutors.DEFAULT.execute(new LoadItemsTask(0, this, videos));
            }
        } else {
            view.submitList(selectedVideos);
        }
    }

    @Override
    public final void insertItems(int priority, List videos, boolean separateBySize) {
        if (CollectionUtils.isEmpty(videoCompressor.selectedVideos)) {
            VideoCompressManager vc = videoCompressor;
            // The selection is stored as an unmodifiable copy, so later changes to the caller's
            // list do not reach it.
            vc.selectedVideos = Collections.unmodifiableList(new ArrayList<>(videos));
            // The flag is reset before the task is submitted, so a cancel from an earlier run does
            // not stop the new one.
            vc.cancelled.set(false);
            Context appContext = vc.context;
            ServiceStarter.getInstance(appContext).startService(new Intent(appContext, VideoCompressService.class), true, false, null);
            vc.compressFuture = vc.executor.submit(new CompressTask(vc, priority, separateBySize));
        } else {
            VideoCompressManager vc = videoCompressor;
            VideoItem curVideo = vc.currentVideo;

            ItemsPresenterView view = (ItemsPresenterView) this.view;
            if (view == null) {
                return;
            }

            // While a run is active, the view is pointed at the video being compressed.
            if (curVideo != null) {
                view.select(curVideo);
            } else {
                // no current video: pass the full video list
                view.updateHeaders(new ArrayList<>(vc.videos));
            }
        }
    }

    @Override
    public final void detachView() {
        videoCompressor.listeners.remove(taskListener);
        context = null;
        // Unregistering stops new callbacks, and removing all queued callbacks and messages drops
        // progress and result posts, so none reach the view after detach.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void attachView(BaseView baseView) {
        context = ((ItemsPresenterView) baseView).getContext();
        videoCompressor = VideoCompressManager.getInstance(context);
        videoCompressor.listeners.add(taskListener);
    }

    @Override
    public final void clearItems() {
        VideoCompressManager vc = videoCompressor;
        vc.cancelled.set(true);
        Future compressFuture = vc.compressFuture;
        if (compressFuture != null) {
            // cancel(true) interrupts the task's thread if it is running; a null future means
            // nothing is running or it was already cancelled here.
            compressFuture.cancel(true);
            vc.compressFuture = null;
        }
    }
}
