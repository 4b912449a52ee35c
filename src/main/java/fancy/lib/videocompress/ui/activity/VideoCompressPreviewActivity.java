/*
 * Shows a preview of the videos chosen for compression, with an estimated result for each, before
 * the user confirms. onCreate reads the serialized list from the intent and hands it to the
 * presenter. showItems, reached through ItemsView, copies that list into videoList, fills a
 * horizontal snapping thumbnail strip and previews the first entry. showPreview and
 * updateResultInfo read the shared videoList and compressionLevel. onStart drops entries that
 * FileExistsPredicate rejects and finishes when none remain, and a RESULT_OK for request 274 is
 * passed on to the caller before the screen closes.
 */
package fancy.lib.videocompress.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import app.ui.handlers.FileExistsPredicate;
import app.ui.handlers.FinishClickListener;
import app.ui.handlers.ItemActionClickListener;
import app.ui.handlers.PreviewRefreshRunnable;
import app.ui.handlers.PreviewScrollListener;
import app.ui.handlers.PreviewSeekBarListener;
import app.ui.handlers.ReplaceConfirmClickListener;
import app.ui.handlers.SpecialAccessClickListener;

import app.listeners.ItemsListener;
import app.listeners.ItemsView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvelix.common.ui.view.TitleBar;

import estimate.CompressSizeEstimator;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.videocompress.ui.presenter.CompressPreviewPresenter;
import fancy.lib.videocompress.ui.view.CenterSelectLayoutManager;

import fancysecurity.clean.battery.phonemaster.R;

import utils.SizeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import logging.Logger;

import videomodel.VideoItem;

import mvp.PresenterBinding;

import host.PresenterHost;

@PresenterBinding(CompressPreviewPresenter.class)
public class VideoCompressPreviewActivity extends AppBaseActivity<ItemsListener> implements ItemsView, PresenterHost {
    public static final Logger LOG = new Logger("VideoCompressPreviewActivity");
    /**
     * Raw list shared by showItems, showPreview and onStart; positions in it are the indexes given
     * to showPreview, and it is replaced through clear and addAll rather than edited item by item.
     */
    public final ArrayList videoList = new ArrayList();
    public ImageView thumbView;
    public TextView videoInfoText;
    public TextView afterInfoText;
    public TitleBar titleBar;
    public RecyclerView videoListView;
    public CenterSelectLayoutManager horizontalLayoutManager;
    /**
     * Level from 1 to 3 read by updateResultInfo; it starts at 2, the middle value of the seek
     * bar's levels array.
     */
    public int compressionLevel = 2;
    /**
     * ListAdapter diffs each submitted list with VideoItem.DiffCallback, so it must receive a
     * fresh list instance each time, as showItems and onStart provide.
     */
    public final ListAdapter adapter = new ListAdapter(new VideoItem.DiffCallback()) {
        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            VideoThumbViewHolder viewHolder = (VideoThumbViewHolder) holder;
            VideoItem item = (VideoItem) getItem(position);
            ImageView itemThumbView = viewHolder.thumbView;
            Glide.with(itemThumbView.getContext()).load(item.path).centerCrop().into(itemThumbView);
            // The listener is rebuilt on every bind because a recycled holder may now show a
            // different position.
            viewHolder.itemView.setOnClickListener(new ItemActionClickListener(viewHolder, 0));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_video_thumb, parent, false);
            return new VideoThumbViewHolder(view);
        }
    };

    @SuppressLint("CheckResult")
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vidoe_compress_preview);

        // Seek bar positions 0, 1 and 2 index this array.
        final int[] levels = {1, 2, 3};

        View centerPointView = findViewById(R.id.v_center_point);
        SeekBar qualitySeekBar = findViewById(R.id.sb_compression_level);
        // With three levels the maximum is 2; progress 1 selects the middle position, whose level
        // 2 equals the initial compressionLevel.
        qualitySeekBar.setMax(levels.length - 1);
        qualitySeekBar.setProgress(1);
        qualitySeekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this, levels, centerPointView));

        TitleBar titleBar = this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setBackClickListener(new FinishClickListener(this));
        titleBarConfigure.apply();

        this.thumbView = findViewById(R.id.iv_video_thumb);
        this.videoInfoText = findViewById(R.id.tv_video_info);
        this.afterInfoText = findViewById(R.id.tv_after_info);

        findViewById(R.id.btn_compress).setOnClickListener(new ReplaceConfirmClickListener(this, 0));

        // Unchecked cast of the extra; a missing or empty list closes the screen at once because
        // there is nothing to preview.
        ArrayList<VideoItem> intentItems = (ArrayList<VideoItem>) getIntent().getSerializableExtra("vlpa:video_list");
        if (intentItems == null || intentItems.isEmpty()) {
            finish();
        } else {
            presenterDelegate.getPresenter().onItemsLoaded(intentItems);
        }

    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 274 with RESULT_OK is forwarded, and this screen then closes with the same
        // result; any other result leaves it open.
        if (requestCode == 274 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void showItems(final List<VideoItem> videoList) {
        String msg = "==> showData, list.size: " + videoList.size();
        LOG.debug(msg);
        // An empty list would make showPreview(0) throw, so the screen closes instead.
        if (videoList.isEmpty()) {
            finish();
            return;
        }

        this.videoList.clear();
        this.videoList.addAll(videoList);

        this.videoListView = findViewById(R.id.rv_video_list);
        this.horizontalLayoutManager = new CenterSelectLayoutManager(this);
        this.videoListView.setLayoutManager(horizontalLayoutManager);
        this.videoListView.addOnScrollListener(new PreviewScrollListener(this));
        this.videoListView.setAdapter(this.adapter);
        // LinearSnapHelper makes the strip settle with one thumbnail at its centre after a fling.
        new LinearSnapHelper().attachToRecyclerView(this.videoListView);
        // A copy is submitted so that later clear and addAll calls on videoList do not change the
        // list the adapter is diffing.
        this.adapter.submitList(new ArrayList<>(this.videoList));

        this.showPreview(0);
    }

    public final void showPreview(final int index) {
        // Calls can come from listeners after the activity is destroyed, and Glide will not start
        // a load for a destroyed activity, so the method returns early.
        if (isDestroyed()) {
            return;
        }
        // index must lie within videoList or ArrayList.get throws.
        VideoItem item = (VideoItem) this.videoList.get(index);
        Glide.with(this.thumbView.getContext())
                .load(item.path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this.thumbView);


        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.thumbView.getLayoutParams();
        int thumbViewWidth;
        int thumbViewHeight;
        // Videos rotated by 90 or 270 degrees are shown with width and height swapped
        if ((item.rotation % 180) == 90) {
            thumbViewWidth = item.height;
        } else {
            thumbViewWidth = item.width;
        }
        if ((item.rotation % 180) == 90) {
            thumbViewHeight = item.width;
        } else {
            thumbViewHeight = item.height;
        }
        // The constraint ratio follows the display orientation: a 1920x1080 video with rotation 90
        // gives "1080:1920", a portrait box.
        layoutParams.dimensionRatio = thumbViewWidth + ":" + thumbViewHeight;
        this.thumbView.setLayoutParams(layoutParams);
        this.thumbView.setOnClickListener(new SpecialAccessClickListener(0, this, item));
        // Original size together with the rotation-adjusted resolution.
        this.videoInfoText.setText(String.format(Locale.getDefault(), "%s %d x %d", SizeFormatter.formatSize(1, item.size), thumbViewWidth, thumbViewHeight));
        this.updateResultInfo(item);

        TitleBar.Configure titleBarConfigure = this.titleBar.getConfigure();
        // The title counts from 1: index 0 in a list of 3 passes 1 and 3 as the format arguments.
        titleBarConfigure.setTitle(getResources().getString(R.string.video_preview_title, 1 + index, this.videoList.size()));
        titleBarConfigure.apply();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Every entry is run through FileExistsPredicate on each start.
        List<VideoItem> items = (List<VideoItem>) this.videoList.stream().filter(new FileExistsPredicate()).collect(Collectors.toList());
        // When nothing was removed, nothing changes. This includes a start before showItems has
        // filled videoList (0 == 0), and this test comes before the empty check so that such a
        // start does not finish the screen.
        if (items.size() == this.videoList.size()) {
            return;
        }
        // Every entry was removed, so nothing is left to preview.
        if (items.isEmpty()) {
            finish();
            return;
        }
        this.videoList.clear();
        this.videoList.addAll(items);
        PreviewRefreshRunnable callback = new PreviewRefreshRunnable(this, 0);
        // The filtered list is a new instance; PreviewRefreshRunnable runs once the adapter has
        // committed it.
        this.adapter.submitList(items, callback);
    }

    @Override
    public final void refresh() {
        LOG.debug("showLoading");
    }

    @Override
    public final Context getContext() {
        return this;
    }

    public final void updateResultInfo(final VideoItem item) {
        int itemWidth;
        int itemHeight;
        // Same rotation swap as showPreview, so the estimate uses the displayed width and height.
        if ((item.rotation % 180) == 90) {
            itemWidth = item.height;
        } else {
            itemWidth = item.width;
        }
        if ((item.rotation % 180) == 90) {
            itemHeight = item.width;
        } else {
            itemHeight = item.height;
        }
        int scratchpad = this.compressionLevel;
        // The highest level halves the resolution as long as both sides stay at least 360
        boolean check = scratchpad == 3 && itemWidth / 2 >= 360 && itemHeight / 2 >= 360;

        // Integer halving: level 3 on 1920x1080 gives 960x540, while 640x480 would halve to
        // 320x240, below 360, so it stays 640x480.
        int computedWidth = check ? itemWidth / 2 : itemWidth;
        int computedHeight = check ? itemHeight / 2 : itemHeight;
        long estimatedSize = CompressSizeEstimator.estimateSize(computedWidth, computedHeight, scratchpad, item.duration);
        // The shown size is capped at the original, so an estimate larger than item.size is
        // displayed as item.size.
        this.afterInfoText.setText(String.format(Locale.getDefault(), "%s %d x %d", SizeFormatter.formatSize(1, Math.min(item.size, estimatedSize)), computedWidth, computedHeight));
    }

    public final class VideoThumbViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        /**
         * Exposes the enclosing activity through each holder.
         */
        public final VideoCompressPreviewActivity activity = VideoCompressPreviewActivity.this;

        public VideoThumbViewHolder(View view) {
            super(view);
            this.thumbView = (ImageView) view.findViewById(R.id.iv_video_thumb);
        }
    }
}
