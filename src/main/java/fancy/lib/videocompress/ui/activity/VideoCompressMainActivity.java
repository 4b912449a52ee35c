/*
 * Lists the device's videos in a three-column grid, grouped either by size band or by month, and
 * lets the user pick the videos to compress. onCreate wires the views and resets the multi-select
 * reward timestamp. It then either jumps straight to VideoCompressingActivity when
 * VideoCompressManager already holds a selection, or checks storage access and asks the presenter
 * to prepare. The loaded list arrives through showItems, which stores it in allVideos and hands it
 * to sortAndGroup; that method flattens it into VideoGroup headers, each followed by VideoEntry
 * rows, and submits this to gridAdapter. The selection lives in selectedVideos, whose order gives
 * the numbers drawn on the thumbnails, and growing it past one video goes through
 * requestMultiSelect.
 */
package fancy.lib.videocompress.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.ActionClickListener;
import app.ui.handlers.ItemChangedConsumer;
import app.ui.handlers.MainActionClickListener;
import app.ui.handlers.MainSpanSizeLookup;
import app.ui.handlers.MultiActionClickListener;
import app.ui.handlers.MultiActionClickListener2;
import app.ui.handlers.MultiClickListener;
import app.ui.handlers.SameIdPredicate;
import app.ui.handlers.SelectionClickListener;
import app.ui.handlers.CompressItemClickListener;
import app.ui.handlers.TypedViewClickListener;
import app.ui.handlers.SortClickListener;
import app.ui.handlers.VideoCompressMainUpdater;
import app.ui.handlers.ThreadRunnable;
import app.ui.handlers.MissingFileFilter;
import app.ui.handlers.ContainsItemPredicate;

import app.listeners.Preparable;
import app.listeners.ItemsView2;

import app.adtype.AdType;
import ads.AdManager;
import host.PresenterHost;
import jm.AppContext;
import logging.Logger;

import com.welvelix.common.ui.view.TitleBar;

import utils.DensityUtils;
import app.platform.TimeFormatter;
import common.MessageUtils;
import androidx.core.content.ContextCompat;
import compress.VideoCompressManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.videocompress.ui.presenter.VideoListPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import interstitial.InterstitialHelper;
import utils.CollectionUtils;
import app.monitor.ProUserChecker;
import model.VideoGroup;
import videomodel.VideoItem;
import reactive.SubscriptionGroup;
import sorting.FiftyMbBucket;
import sorting.FiveHundredMbBucket;
import sorting.GbBucket;
import sorting.HundredMbBucket;
import sorting.LargeBucket;
import sorting.SizeGrouper;
import sorting.SmallBucket;
import sorting.SortComparators;
import uikit.ClickListenerWrapper;
import utils.SizeFormatter;
import inflation.ViewInflater;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

@mvp.PresenterBinding(VideoListPresenter.class)
public class VideoCompressMainActivity extends AppBaseActivity<Preparable> implements ItemsView2, PresenterHost {

    /**
     * Main-thread handler used only to schedule the reward-ad polling in waitForRewardAd.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shown while storage access is missing, hidden once it is granted.
     */
    public View grantUsageView;
    public TextView sortOrderText;
    public ProgressBar loadingBar;
    public View emptyView;

    public RecyclerView videoListView;
    public Button nextButton;
    public View unlockView;
    public ProgressBar rewardLoadingBar;

    public boolean rewardPending = false;
    public AlertDialog rewardDialog;
    public ImageView videoIconView;

    public static final int DEFAULT_INDEX;
    public final SubscriptionGroup subscriptions = new SubscriptionGroup();

    /**
     * The last list passed to showItems; onStart compares it against the files still present.
     */
    public final ArrayList<VideoItem> allVideos = new ArrayList<>();
    public Comparator<VideoItem> sortComparator;
    /**
     * Insertion order is the selection order: the video at index 0 shows "1" on its thumbnail, and
     * removing one renumbers those after it.
     */
    public final LinkedList<VideoItem> selectedVideos = new LinkedList<>();
    /**
     * Holds a flat list mixing VideoGroup headers and VideoGroup.VideoEntry rows, diffed with
     * VideoGroup.ItemCallback.
     */
    public final ListAdapter<Object, RecyclerView.ViewHolder> gridAdapter = new ListAdapter<Object, RecyclerView.ViewHolder>(new VideoGroup.ItemCallback()) {

        @Override
        public final int getItemViewType(final int position) {
            // View type 0 is a group header and 1 a video cell; onCreateViewHolder maps the same
            // numbers back to holders.
            Object entry = getItem(position);
            if (entry instanceof VideoGroup) {
                return 0;
            }
            return 1;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GroupViewHolder) {
                GroupViewHolder groupHolder = (GroupViewHolder) holder;
                VideoGroup group = (VideoGroup) getItem(position);
                groupHolder.titleText.setText(group.title);
                // The adapter's current list is filtered with SameIdPredicate for this group and
                // tested with ContainsItemPredicate; allMatch on an empty stream gives true, so a
                // group with no matching items reads "deselect all". The flag also goes to the
                // click listener so it knows which way to toggle.
                boolean isAllSelected = gridAdapter.getCurrentList().stream()
                        .filter(new SameIdPredicate(group))
                        .allMatch(new ContainsItemPredicate(groupHolder));
                TextView selectAllText = groupHolder.selectAllText;
                selectAllText.setText(isAllSelected ? R.string.deselect_all : R.string.select_all);
                selectAllText.setOnClickListener(new SelectionClickListener(groupHolder, group, isAllSelected));
            } else if (holder instanceof VideoViewHolder) {
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                VideoGroup.VideoEntry videoEntry = (VideoGroup.VideoEntry) getItem(position);
                TextView selectedCountText = videoHolder.selectedCountText;
                VideoItem videoItem = videoEntry.video;

                // Spread the horizontal gaps over the three grid columns
                int spanMargin = DensityUtils.dpToPx(1.0F);
                // The column comes from the adapter position, which also counts header rows. With
                // one dp as m, column 0 gets padding 0 left and 2m right, column 1 gets m and m,
                // column 2 gets 2m and 0, and every cell gets 3m below.
                videoHolder.itemView.setPadding(
                        videoHolder.getBindingAdapterPosition() % 3 * spanMargin,
                        0,
                        (2 - videoHolder.getBindingAdapterPosition() % 3) * spanMargin,
                        spanMargin * 3);

                // The duration is divided by 1000 before formatting, so 65000 is passed as 65.
                videoHolder.durationText.setText(TimeFormatter.formatDuration(videoItem.duration / 1000));
                videoHolder.sizeText.setText(SizeFormatter.format(1, videoItem.size));
                Glide.with(videoHolder.itemView.getContext())
                        .load(videoItem.path)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(videoHolder.thumbView);
                // A video with a compressResult shows the compressed flag, and that state is
                // passed on to the selection click listener.
                boolean compressed = videoItem.compressResult != null;
                videoHolder.compressedFlag.setVisibility(compressed ? View.VISIBLE : View.GONE);
                // indexOf is -1 for unselected videos; a selected video shows its index plus one,
                // so the third pick shows "3" and unselected ones show no text.
                int selectedIndex = selectedVideos.indexOf(videoItem);
                boolean selected = selectedIndex >= 0;
                selectedCountText.setSelected(selected);
                selectedCountText.setText(selected ? String.valueOf(selectedIndex + 1) : "");
                videoHolder.selectArea.setOnClickListener(new CompressItemClickListener(videoHolder, compressed, selected, videoEntry, selectedIndex));
                videoHolder.itemView.setOnClickListener(new TypedViewClickListener(videoItem, 0));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 0 ? new GroupViewHolder(parent) : new VideoViewHolder(parent);
        }
    };
    /**
     * Set by showItems; finish shows the interstitial only when this is true.
     */
    public boolean hasVideos = false;

    static {
        DEFAULT_INDEX = 0;
        String loggerTag = Logger.TAG;
    }

    public final void updatePermissionState() {
        boolean granted;
        // From Android 11 all-files access is checked; before that both read and write external
        // storage permissions must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            granted = Environment.isExternalStorageManager();
        } else {
            granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        grantUsageView.setVisibility(granted ? View.GONE : View.VISIBLE);
        if (granted) {
            // Loading starts only when access is present; otherwise the grant view stays up and
            // the handlers for request 257 run this check again.
            presenterDelegate.getPresenter().prepare();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 257 rechecks access after returning from the grant flow; 273 closes this screen
            // without the interstitial when the started activity reports RESULT_OK; 258 opens the
            // reward dialog.
            case 257:
                this.updatePermissionState();
                break;
            case 273:
                if (resultCode == Activity.RESULT_OK) {
                    this.finishDirectly();
                }
                break;
            // requestMultiSelect calls this branch directly with RESULT_CANCELED and null data, so
            // it builds the dialog without reading either.
            case 258:
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_get_reward_for_video_multi_select, null, false);
                this.rewardDialog = new AlertDialog.Builder(this, R.style.NoBackgroundDialog)
                        .setView(view)
                        .create();

                unlockView = view.findViewById(R.id.v_unlock);
                videoIconView = view.findViewById(R.id.iv_video_icon);
                rewardLoadingBar = view.findViewById(R.id.cpb_loading);

                AdManager.RewardedAdController ad = null;
                // Pro users get no ad controller here, so for them ad stays null and the loading
                // branch runs.
                if (!ProUserChecker.isPro(this)) {
                    ad = AdManager.getInstance().rewardedAdController;
                }
                // With an ad loaded the unlock button is live; otherwise it stays disabled behind
                // a spinner while waitForRewardAd polls from zero.
                if (ad != null && ad.isAdLoaded()) {
                    unlockView.setEnabled(true);
                    videoIconView.setVisibility(View.VISIBLE);
                    rewardLoadingBar.setVisibility(View.GONE);
                } else {
                    unlockView.setEnabled(false);
                    videoIconView.setVisibility(View.GONE);
                    rewardLoadingBar.setVisibility(View.VISIBLE);
                    waitForRewardAd(0L);
                }

                View closeView = view.findViewById(io.bidmachine.R.id.iv_close);
                closeView.setOnClickListener(new ActionClickListener(this, 0));
                unlockView.setOnClickListener(new MainActionClickListener(this, 0));

                rewardDialog.show();
                break;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 257:
                this.updatePermissionState();
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Drops the entries MissingFileFilter rejects, so videos removed while the screen was away
        // leave the grid.
        List<VideoItem> stableVideos = allVideos.stream()
                .filter(new MissingFileFilter(this))
                .collect(Collectors.toList());
        // Same size means nothing was dropped and the grid is left as is; otherwise showItems
        // rebuilds it, which regroups by size.
        if (stableVideos.size() == allVideos.size()) {
            return;
        }
        this.showItems(stableVideos);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compress_main);

        // Preloads the interstitial for the same placement that finish shows.
        AdManager.getInstance().preload(AdType.Interstitial, "I_VideoCompress");

        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.a_2 titleConfigure = titleBar.getConfigure();
        titleConfigure.e(R.string.video);

        titleConfigure.g(new MultiActionClickListener(this, 0));

        titleConfigure.a();

        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new MultiClickListener(this, 0));

        sortOrderText = findViewById(R.id.tv_sort_order);

        loadingBar = findViewById(R.id.pb_loading);
        grantUsageView = findViewById(R.id.v_grant_usage);

        videoListView = findViewById(R.id.rv_video_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new MainSpanSizeLookup(this));
        videoListView.setLayoutManager(layoutManager);
        videoListView.setAdapter(gridAdapter);
        // No item animator, so rebinds after a selection change are not animated.
        videoListView.setItemAnimator(null);
        View grantView = findViewById(R.id.btn_grant);
        grantView.setOnClickListener(new MultiActionClickListener2(this, 0));
        emptyView = findViewById(R.id.v_empty_view);

        SharedPreferences preferences = getSharedPreferences("video_compress", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            // Writing 0 clears any earlier reward, so requestMultiSelect, which tests for a value
            // above 0, asks again on each new entry to this screen.
            editor.putLong("last_reward_multi_select_time", 0);
            editor.apply();
        }

        VideoCompressManager compressManager = VideoCompressManager.getInstance(this);
        // When the manager already holds a selection, this screen hands over to
        // VideoCompressingActivity and closes without the interstitial.
        if (!compressManager.selectedVideos.isEmpty()) {
            startActivity(new Intent(this, VideoCompressingActivity.class));
            finishDirectly();
        } else {
            this.updatePermissionState();
        }
    }

    @Override
    public final void showItems(List<VideoItem> items) {
        allVideos.clear();
        allVideos.addAll(items);
        updateNextButton();
        View sortContainer = findViewById(R.id.v_sort_order);
        sortContainer.setVisibility(View.VISIBLE);
        sortContainer.setOnClickListener(new ClickListenerWrapper(new SortClickListener(this, 0)));
        loadingBar.setVisibility(View.GONE);
        // Every new list is grouped by size, whatever order was picked before.
        sortAndGroup(allVideos, SortComparators.SIZE);
        boolean empty = items.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // An empty list hides the sort control that was just made visible and shows the empty view
        // instead.
        sortContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        hasVideos = !empty;
        // Records when the list was last shown, under "last_enter_video_compress_time".
        long timestamp = System.currentTimeMillis();
        SharedPreferences preferences = getSharedPreferences("video_compress", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor == null) {
            return;
        }
        editor.putLong("last_enter_video_compress_time", timestamp);
        editor.apply();
    }

    @Override
    public final void refresh() {
        // Shown here and hidden again by showItems.
        loadingBar.setVisibility(View.VISIBLE);
    }

    // Polls once a second for the reward ad and gives up after ten seconds
    public final void waitForRewardAd(long waitTime) {
        // At 10000 ms or more the wait ends with a toast and the spinner hidden, leaving the
        // unlock button disabled.
        if (waitTime >= 10000) {
            String message = this.getString(R.string.sorry_try_again);
            Logger messageLogger = MessageUtils.LOGGER;
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            rewardLoadingBar.setVisibility(View.GONE);
            return;
        }
        // Each round posts VideoCompressMainUpdater, carrying the time waited so far, one second
        // later on the main handler.
        Runnable task = new VideoCompressMainUpdater(this, waitTime);
        mainHandler.postDelayed(task, 1000L);
    }

    @Override
    public final void finish() {
        // With no videos listed the screen closes at once; otherwise it closes once the ad is
        // dismissed or fails.
        if (!hasVideos) {
            finishDirectly();
            return;
        }
        InterstitialHelper.show(this, "I_VideoCompress", new InterstitialHelper.Callback() {
            @Override
            public final void onAdDismissed(Activity activity, String adUnitId) {
                VideoCompressMainActivity.this.finishDirectly();
            }

            @Override
            public final void onAdFailed(Activity activity) {
                VideoCompressMainActivity.this.finishDirectly();
            }
        });
    }

    public final void sortAndGroup(ArrayList<VideoItem> videos, Comparator<VideoItem> comparator) {
        sortComparator = comparator;
        // Only SIZE is labeled "size"; any other comparator shows "date" and takes the month
        // branch below.
        sortOrderText.setText(comparator == SortComparators.SIZE ? R.string.size : R.string.date);
        ArrayList<Object> emptyItems = new ArrayList<>();
        // The grid is emptied at once and refilled with the new groups 200 ms later through
        // ThreadRunnable posted on the list view.
        gridAdapter.submitList(emptyItems);

        ArrayList<Object> groups;
        if (sortComparator == SortComparators.SIZE) {
            // Sorting a copy leaves allVideos in its original order.
            ArrayList<VideoItem> sorted = new ArrayList<>(videos);
            sorted.sort(comparator);
            groups = new ArrayList<>();
            // SizeGrouper reads from sorted and writes into groups; its accept calls run from the
            // larger-than-1 GB label down to the less-than-10 MB label, each with its own bucket
            // object.
            SizeGrouper grouper = new SizeGrouper(sorted, groups);
            grouper.accept(AppContext.context.getString(R.string.text_larger_1GB), new LargeBucket());
            grouper.accept(AppContext.context.getString(R.string.text_between_500MB_1GB), new GbBucket());
            grouper.accept(AppContext.context.getString(R.string.text_between_100MB_500MB), new FiveHundredMbBucket());
            grouper.accept(AppContext.context.getString(R.string.text_between_50MB_100MB), new HundredMbBucket());
            grouper.accept(AppContext.context.getString(R.string.text_between_10MB_50MB), new FiftyMbBucket());
            grouper.accept(AppContext.context.getString(R.string.text_less_10MB), new SmallBucket());
        } else {
            ArrayList<VideoItem> sorted = new ArrayList<>(videos);
            // Month branch: always sorted with DATE, whatever comparator was passed.
            sorted.sort(SortComparators.DATE);
            groups = new ArrayList<>();
            VideoGroup group = null;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
            for (VideoItem video : sorted) {
                String date = dateFormat.format(new Date(video.date));
                // A new header starts whenever the "yyyy/MM" label differs from the previous
                // video's, so two videos from one month and one from the next give header, entry,
                // entry, header, entry.
                if (group == null || !Objects.equals(group.title, date)) {
                    // Each header gets a fresh random id; its entries store it as groupId, which
                    // toggleSelection uses to find and refresh the header.
                    group = new VideoGroup(UUID.randomUUID().toString(), date);
                    groups.add(group);
                }
                groups.add(new VideoGroup.VideoEntry(group.id, video));
            }
        }
        Runnable task = new ThreadRunnable(0, this, groups);
        videoListView.postDelayed(task, 200L);
    }

    /**
     * Whether the selection may grow to count videos: one always, several for pro users or after a
     * rewarded ad watched on this screen. Otherwise the reward offer of request 258 opens and the
     * answer is false.
     */
    public final boolean requestMultiSelect(int count) {
        // count is the size the selection would reach, so the first pick passes and the second
        // needs pro or a reward.
        if (count <= 1 || ProUserChecker.isPro(this)
                || getSharedPreferences("video_compress", MODE_PRIVATE).getLong("last_reward_multi_select_time", 0) > 0) {
            return true;
        }
        onActivityResult(258, RESULT_CANCELED, null);
        return false;
    }

    public final void updateNextButton() {
        // The label carries the selection count, and the button is disabled while nothing is
        // selected.
        nextButton.setText(getResources().getString(R.string.next_step_with_count, selectedVideos.size()));
        nextButton.setEnabled(!selectedVideos.isEmpty());
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView selectAllText;
        public final VideoCompressMainActivity outer = VideoCompressMainActivity.this;

        public GroupViewHolder(ViewGroup parent) {
            super(ViewInflater.inflate(parent, R.layout.grid_item_video_group, parent, false));
            titleText = itemView.findViewById(R.id.tv_title);
            selectAllText = itemView.findViewById(R.id.tv_btn_select);
        }
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_POSITION = 0;
        public final ImageView thumbView;
        public final TextView durationText;
        public final TextView sizeText;
        public final TextView selectedCountText;
        public final View selectArea;
        public final ImageView compressedFlag;
        public final VideoCompressMainActivity activity = VideoCompressMainActivity.this;

        public VideoViewHolder(ViewGroup parent) {
            super(ViewInflater.inflate(parent, R.layout.grid_item_video_view, parent, false));
            thumbView = itemView.findViewById(R.id.iv_video_thumb);
            durationText = itemView.findViewById(R.id.tv_duration);
            sizeText = itemView.findViewById(R.id.tv_size);
            selectedCountText = itemView.findViewById(R.id.tv_selected_count);
            selectArea = itemView.findViewById(R.id.v_select);
            compressedFlag = itemView.findViewById(R.id.iv_video_compressed_flag);
        }

        /**
         * Adds or removes one video from the selection and refreshes the affected rows;
         * selectedIndex below zero means the video is not yet selected.
         */
        public final void toggleSelection(VideoGroup.VideoEntry videoEntry, int selectedIndex) {
            VideoItem videoItem = videoEntry.video;
            ListAdapter<Object, RecyclerView.ViewHolder> adapter = gridAdapter;
            LinkedList<VideoItem> videoList = selectedVideos;
            // Adding asks for the new size, e.g. with one video already picked it calls
            // requestMultiSelect(2); removing never asks.
            if (selectedIndex < 0 && !requestMultiSelect(videoList.size() + 1)) {
                return;
            }
            int position = getBindingAdapterPosition();
            // A negative position means the holder is no longer bound, so the selection is left
            // unchanged; the next button is still refreshed.
            if (position >= 0) {
                if (selectedIndex >= 0) {
                    videoList.remove(videoItem);
                } else {
                    videoList.add(videoItem);
                }
                adapter.notifyItemChanged(position);
                // Every remaining selected video goes through ItemChangedConsumer, since removing
                // one shifts the numbers of those after it.
                videoList.forEach(new ItemChangedConsumer(this));
                List<Object> parent = adapter.getCurrentList();
                int groupPosition = -1;
                if (CollectionUtils.isNotEmpty(parent)) {
                    // Linear scan for the header whose id equals the entry's groupId, so its
                    // select-all label can be redrawn.
                    for (int i = 0; i < parent.size(); i++) {
                        Object o = parent.get(i);
                        if (o instanceof VideoGroup && (Objects.equals(((VideoGroup) o).id, videoEntry.groupId))) {
                            groupPosition = i;
                            break;
                        }
                    }
                }
                if (groupPosition >= 0) {
                    adapter.notifyItemChanged(groupPosition);
                }
            }

            VideoCompressMainActivity.this.updateNextButton();
        }
    }
}
