/*
 * Runs the screen shown while a batch of videos is compressed and then lists the outcome for each
 * video. onCreate collects the three progress views and the result list, then hands the intent's
 * list to the presenter. The presenter-facing methods wrap their arguments in handler runnables
 * and run them on the main thread: four of them use runOnUiThread, and openDetail posts after 300
 * ms. resultAdapter reads taskStates, keyed by video path, to choose how each row looks. onStart
 * and onStop set the shared VideoCompressManager's inForeground flag, and finish clears its lists
 * before closing.
 */
package fancy.lib.videocompress.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.CancelCompressionRunnable;
import app.ui.handlers.CompressResultRunnable;
import app.ui.handlers.DialogActionClickListener;
import app.ui.handlers.MultiTaskRunnable;
import app.ui.handlers.ProgressListRunnable;
import app.ui.handlers.ProgressTagRunnable;
import app.ui.handlers.RunnableClickListener;
import app.ui.handlers.TypedRunnable;
import app.ui.handlers.UiUpdateRunnable;
import app.ui.handlers.VideoPlayClickListener;

import compress.VideoCompressManager;

import app.listeners.ItemsPresenterView;
import app.listeners.MutableItemsView;

import com.applovin.impl.ab_2;
import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.taskresult.view.AdsCardView;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.videocompress.ui.presenter.VideoCompressingPresenter;
import fancy.lib.videocompress.ui.view.VideoCompressProgressView;

import fancysecurity.clean.battery.phonemaster.R;

import utils.SizeFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import model.CompressTaskState;
import videomodel.VideoItem;

import mvp.PresenterBinding;

import tracking.FeatureTracker;

@PresenterBinding(VideoCompressingPresenter.class)
public class VideoCompressingActivity extends AppBaseActivity<MutableItemsView> implements ItemsPresenterView {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Raw list whose size onCreate reads for the starting counter text.
     */
    public final ArrayList videoList = new ArrayList();
    /**
     * Maps a video path to its CompressTaskState; a path with no entry is shown as not compressed
     * by onBindViewHolder.
     */
    public final HashMap taskStates = new HashMap();
    /**
     * onBackPressed runs whatever Runnable this holds; it starts as a CancelCompressionRunnable
     * and, not being final, can be reassigned.
     */
    public Runnable backAction = new CancelCompressionRunnable(this, 0);
    public TitleBar titleBar;
    /**
     * Empty until onCreate stores the three progress views, in thumb 1 to 3 order.
     */
    public List<VideoCompressProgressView> progressViews = Collections.EMPTY_LIST;
    public TextView resultMessageText;
    public TextView countText;
    public View resultSummaryView;
    public View okIcon;
    public AdsCardView adsView;
    /**
     * Bound to the main looper, so runnables posted here, such as the one from openDetail, run on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public androidx.appcompat.app.AlertDialog progressDialog;

    @Override
    public final void updateHeaders(final ArrayList taskStates) {
        // runOnUiThread runs at once when already on the main thread and posts otherwise, so
        // presenter callbacks made from worker threads can still touch views; select, selectAt and
        // submitList rely on the same route.
        this.runOnUiThread(new MultiTaskRunnable(0, this, taskStates));
    }

    @Override
    public final void select(final VideoItem item) {
        this.runOnUiThread(new UiUpdateRunnable(0, this, item));
    }

    @Override
    public final void selectAt(final VideoItem item, final int index) {
        this.runOnUiThread(new ProgressTagRunnable(this, item, index));
    }

    @Override
    public final void openDetail(final CompressTaskState item) {
        ProgressListRunnable runnable = new ProgressListRunnable(0, this, item);
        WeakReference ref = new WeakReference(this);
        TypedRunnable wrapped = new TypedRunnable(4, ref, runnable);
        // Posted 300 ms later on the main handler; the TypedRunnable wrapper receives a weak
        // reference to this activity alongside the real runnable.
        this.handler.postDelayed(wrapped, 300L);
    }

    @Override
    public final void finish() {
        // Any call to finish, whatever its source, empties the shared manager's video list and
        // selection and queues a task on its executor before the activity closes.
        VideoCompressManager manager = VideoCompressManager.getInstance(this);
        manager.videos.clear();
        manager.selectedVideos = Collections.EMPTY_LIST;
        manager.executor.submit(new ab_2(manager, 2));
        super.finish();
    }

    @Override
    public final void submitList(final List<VideoItem> items) {
        this.runOnUiThread(new CompressResultRunnable(0, this, items));
    }

    @Override
    public final void onBackPressed() {
        this.backAction.run();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compressing);

        TitleBar titleBar = this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setBackClickListener(new RunnableClickListener(this, 0));
        titleBarConfigure.apply();

        VideoCompressProgressView progressView_1 = (VideoCompressProgressView) this.findViewById(R.id.v_thumb_1);
        VideoCompressProgressView progressView_2 = (VideoCompressProgressView) this.findViewById(R.id.v_thumb_2);
        VideoCompressProgressView progressView_3 = (VideoCompressProgressView) this.findViewById(R.id.v_thumb_3);
        this.progressViews = Arrays.asList(progressView_1, progressView_2, progressView_3);

        TextView stopCompressText = (TextView) this.findViewById(R.id.tv_stop_compress);
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags underlines the text without dropping
        // flags already set.
        stopCompressText.getPaint().setFlags(stopCompressText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        stopCompressText.setOnClickListener(new DialogActionClickListener(this, 0));

        this.resultMessageText = (TextView) this.findViewById(R.id.tv_result_message);
        this.okIcon = this.findViewById(R.id.iv_ok);
        this.resultSummaryView = this.findViewById(R.id.v_result_summary);
        this.countText = (TextView) this.findViewById(R.id.tv_count_progress);
        // The counter shows DEFAULT_INDEX over videoList's size at this moment, for example "0/0"
        // while the list is still empty.
        this.countText.setText(String.format(Locale.getDefault(), "%d/%d", DEFAULT_INDEX, this.videoList.size()));

        this.adsView = (AdsCardView) this.findViewById(R.id.ads_view);

        RecyclerView resultRecyclerView = (RecyclerView) this.findViewById(R.id.rv_compress_results);
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // resultAdapter is a field initializer, so it already exists here even though it is
        // declared below onCreate.
        resultRecyclerView.setAdapter(this.resultAdapter);

        ArrayList<VideoItem> intentItems = (ArrayList<VideoItem>) getIntent().getSerializableExtra("vca:video_list");
        // The intent's list goes straight to replaceItems; this method does not itself test it for
        // null or emptiness.
        this.presenterDelegate.getPresenter().replaceItems(intentItems);

    }

    @Override
    public final void onStart() {
        super.onStart();
        VideoCompressManager manager = VideoCompressManager.getInstance(this.getApplicationContext());
        // Paired with onStop, so the shared manager reads true only between onStart and onStop.
        manager.inForeground = true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Records a feature use with FeatureTracker on every resume, not only the first.
        FeatureTracker.getInstance(this).markUsed(230412);
    }

    @Override
    public final void onStop() {
        super.onStop();
        VideoCompressManager accessorPro = VideoCompressManager.getInstance(getApplicationContext());
        accessorPro.inForeground = false;
    }

    @Override
    public final void onDestroy() {
        // The ad view is torn down before super.onDestroy runs.
        this.adsView.destroy();
        super.onDestroy();
    }

    /**
     * Holds the views of one result row; the constructor inflates the row layout without attaching
     * it, leaving that to RecyclerView.
     */
    public final class CompressResultViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final TextView ratioText;
        public final TextView originalSizeText;
        public final TextView originalResolutionText;
        public final TextView compressSizeText;
        public final TextView compressResolutionText;
        public final TextView exceptionResultText;
        public final TextView exceptionDescText;
        public final ImageView warnIcon;
        public final Group contentGroup;
        public final Group exceptionGroup;


        public CompressResultViewHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_video_compress_result, viewGroup, false));
            this.thumbView = (ImageView) itemView.findViewById(R.id.iv_video_thumb);
            this.ratioText = (TextView) itemView.findViewById(R.id.tv_compress_ratio);
            this.originalSizeText = (TextView) itemView.findViewById(R.id.tv_original_size);
            this.originalResolutionText = (TextView) itemView.findViewById(R.id.tv_original_resolution);
            this.compressSizeText = (TextView) itemView.findViewById(R.id.tv_compress_size);
            this.compressResolutionText = (TextView) itemView.findViewById(R.id.tv_compress_resolution);
            this.exceptionResultText = (TextView) itemView.findViewById(R.id.tv_exception_result);
            this.exceptionDescText = (TextView) itemView.findViewById(R.id.tv_exception_desc);
            this.warnIcon = (ImageView) itemView.findViewById(R.id.iv_warn);
            this.contentGroup = (Group) itemView.findViewById(R.id.content_group);
            this.exceptionGroup = (Group) itemView.findViewById(R.id.exception_group);
        }
    }

    /**
     * Rows are diffed by VideoItem.DiffCallback alone, while their contents also depend on
     * taskStates, which the callback never receives.
     */
    public final ListAdapter resultAdapter = new ListAdapter(new VideoItem.DiffCallback()) {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new VideoCompressingActivity.CompressResultViewHolder(parent);
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            VideoCompressingActivity.CompressResultViewHolder viewHolder = (VideoCompressingActivity.CompressResultViewHolder) holder;
            VideoItem item = (VideoItem) getItem(position);
            ImageView warnIcon = viewHolder.warnIcon;
            ImageView thumbView = viewHolder.thumbView;
            TextView exceptionResultText = viewHolder.exceptionResultText;
            TextView exceptionDescText = viewHolder.exceptionDescText;
            VideoCompressingActivity activity = VideoCompressingActivity.this;

            HashMap states = activity.taskStates;
            String itemPath = item.path;
            long itemSize = item.size;
            CompressTaskState state = (CompressTaskState) states.get(itemPath);
            // Two flags give four outcomes. Success with a smaller file shows size details, and
            // success without one shows a cannot-compress tip. No state shows not compressed with
            // the cancelled text, and a state without success shows failed with its errorMessage.
            boolean isFinished = state != null && state.success;
            boolean isCompressible = state != null && state.video.size > state.compressedSize;

            // Both groups are set on every bind because recycled holders may still carry the
            // previous row's visibility.
            viewHolder.contentGroup.setVisibility(isFinished && isCompressible ? View.VISIBLE : View.GONE);
            viewHolder.exceptionGroup.setVisibility(isFinished && isCompressible ? View.GONE : View.VISIBLE);

            if (isFinished) {
                // The description line is hidden on the success path and shown on the other path
                // for the same recycling reason.
                exceptionDescText.setVisibility(View.GONE);
                if (isCompressible) {
                    // Saved percentage with integer division: item size 10,000,000 and compressed
                    // size 3,333,333 give 333,333,300 / 10,000,000 = 33, shown as "-67%".
                    viewHolder.ratioText.setText(String.format(Locale.getDefault(), "-%d%%", 100L - state.compressedSize * 100L / itemSize));
                    viewHolder.originalSizeText.setText(SizeFormatter.formatSize(1, itemSize));

                    int width;
                    int height;
                    // The original resolution is shown in display orientation, swapped for
                    // rotations of 90 and 270, while the compressed resolution is taken from the
                    // state unchanged.
                    if ((item.rotation % 180) == 90) {
                        width = item.height;
                    } else {
                        width = item.width;
                    }
                    if ((item.rotation % 180) == 90) {
                        height = item.width;
                    } else {
                        height = item.height;
                    }
                    viewHolder.originalResolutionText.setText(String.format(Locale.getDefault(), "%d*%d", width, height));
                    viewHolder.compressSizeText.setText(SizeFormatter.formatSize(1, state.compressedSize));
                    viewHolder.compressResolutionText.setText(String.format(Locale.getDefault(), "%d*%d", state.compressedWidth, state.compressedHeight));
                } else {
                    // The file did not get smaller, so the row states that it cannot be compressed
                    // further instead of showing a ratio.
                    warnIcon.setImageResource(R.drawable.ic_vector_compress_tip);
                    exceptionResultText.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.video_compression_not_further_compress));
                    exceptionResultText.setText(R.string.cannot_be_compress_further);
                }
            } else {
                // When state is null the icon, colors and texts below use the warn set; otherwise
                // they use the error set.
                boolean isUnwarned = state == null;
                exceptionDescText.setVisibility(View.VISIBLE);
                warnIcon.setImageResource(isUnwarned ? R.drawable.ic_vector_compress_note : R.drawable.ic_vector_compress_warn);
                exceptionDescText.setTextColor(activity.getResources().getColor(isUnwarned ? R.color.video_compression_warn : R.color.video_compression_error));
                exceptionResultText.setTextColor(activity.getResources().getColor(isUnwarned ? R.color.video_compression_warn : R.color.video_compression_error));
                exceptionResultText.setText(isUnwarned ? R.string.not_compressed : R.string.failed);
                exceptionDescText.setText(isUnwarned ? activity.getResources().getString(R.string.compress_cancelled) : state.errorMessage);
            }
            // The thumbnail and click listener are set for every outcome, and the state handed to
            // VideoPlayClickListener is null for rows with no taskStates entry.
            Glide.with(thumbView.getContext()).load(item.path).centerCrop().into(thumbView);
            thumbView.setOnClickListener(new VideoPlayClickListener(state, item));
        }
    };

}
