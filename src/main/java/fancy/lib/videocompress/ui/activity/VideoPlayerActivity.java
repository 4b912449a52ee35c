package fancy.lib.videocompress.ui.activity;

import a5.MediaSource;
import a5.ProgressiveMediaSource;
import a5.ShuffleOrder;
import a5.c0_2;

import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.AudioFocusManager;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.ExoPlayerImplInternal;
import androidx.media3.exoplayer.MediaSourceList;
import androidx.media3.ui.PlayerView;

import app.ui.handlers.DebugClickListener;
import app.ui.handlers.MenuClickListener;
import app.ui.handlers.PlaybackProgressUpdater;
import app.ui.handlers.PlayerControlsClickListener;
import app.ui.handlers.PlayerSeekBarListener;
import app.ui.handlers.PlayerStateListener;
import app.ui.handlers.PopupClickListener;

import media.track.DefaultTrackSelector;

import com.welvelix.common.ui.view.TitleBar;

import d5.g_2;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import g5.DefaultExtractorsFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import m4.IllegalSeekPositionException;
import m4.MediaItem;
import m4.MediaLibraryInfo;

import o4.CueGroup;

import p4.Assertions;
import p4.Log;
import p4.Util;

import qi.z0_2;

import r4.f_2;

import t4.DefaultLoadControl;
import t4.PlaybackInfo;
import t4.PlaylistTimeline;
import t4.d0_2;
import t4.n_2;
import t4.o_2;

import presenter.BasePresenter2;

/**
 * Full-screen player for the single video whose path arrives in the "vpa:path" intent extra. The
 * activity finishes at once, before any player exists, when that extra is missing or empty.
 */
public class VideoPlayerActivity extends AppBaseActivity<BasePresenter2> {
    public static final int DEFAULT_FLAGS = 0;

    public TitleBar titleBar;
    public View controlsView;
    public ExoPlayerImpl player;

    @Override
    public final int getTitleBarLayoutId() {
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        final String path = getIntent().getStringExtra("vpa:path");
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }

        TitleBar.Configure titleBarConfigure = (titleBar = (TitleBar) findViewById(R.id.title_bar)).getConfigure();
        titleBarConfigure.setMenuClickListener(new MenuClickListener(this, 0));
        // Alpha 0x7F is 127/255, about 50% opacity, so the video stays visible behind the black
        // title bar.
        titleBar.backgroundColor = Color.parseColor("#7F000000");
        titleBar.titleTextColor = Color.WHITE;
        titleBarConfigure.apply();

        controlsView = findViewById(R.id.v_bottom);

        final AppCompatSeekBar seekBar = (AppCompatSeekBar) findViewById(R.id.sb_progress);
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));

        final ImageView iconPlay = (ImageView) findViewById(R.id.iv_play);
        iconPlay.setOnClickListener(new DebugClickListener(this, 0));
        final ImageView iconReplay = (ImageView) findViewById(R.id.iv_replay);
        iconReplay.setOnClickListener(new PopupClickListener(this, 0));
        final TextView durationText = (TextView) findViewById(R.id.tv_progress_duration);

        // Build the player with a default load control and track selector
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        // Each builder setter is guarded by this check, and setting buildCalled before the player
        // is constructed makes any later reuse of this builder fail the check.
        Assertions.checkState(!builder.buildCalled);
        builder.loadControlSupplier = new n_2(loadControl);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        Assertions.checkState(!builder.buildCalled);
        builder.trackSelectorSupplier = new o_2(trackSelector);
        Assertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        this.player = new ExoPlayerImpl(builder);

        // Progressive media source for the video at the given path
        final Uri uri = Uri.parse(path);
        f_2.b_2 dataSourceFactory = new f_2.b_2();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        c0_2 extractorFactory = new c0_2(extractorsFactory);
        g_2 drmSessionManager = new g_2();
        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        MediaItem.LocalConfiguration localConfiguration = uri != null ? new MediaItem.LocalConfiguration(uri, z0_2.e) : null;
        // The item has an empty id and default clipping, live settings and metadata. A null uri
        // leaves it without local configuration.
        MediaItem mediaItem = new MediaItem("", new MediaItem.ClippingProperties(clippingBuilder), localConfiguration,
                new MediaItem.LiveConfiguration(), MediaMetadata.EMPTY, MediaItem.RequestMetadata.EMPTY);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager);

        // Replace the playlist with the single media source
        final ExoPlayerImpl player = this.player;
        // The player must be used from the thread that created it. onCreate runs on the main
        // thread, so these checks pass.
        player.verifyApplicationThread();
        List<MediaSource> mediaSources = Collections.singletonList(mediaSource);
        player.verifyApplicationThread();
        player.verifyApplicationThread();
        player.getCurrentWindowIndexInternal(player.playbackInfo);
        player.getCurrentPosition();
        // Counts one operation awaiting acknowledgement from the playback thread. The message
        // posted below is that operation.
        player.pendingOperationAcks++;
        ArrayList<ExoPlayerImpl.MediaSourceHolderSnapshot> snapshots = player.mediaSourceHolderSnapshots;
        if (!snapshots.isEmpty()) {
            int size = snapshots.size();
            // Old entries are removed back to front, so no element is shifted.
            for (int i = size - 1; i >= 0; i--) {
                snapshots.remove(i);
            }
            player.shuffleOrder = player.shuffleOrder.a(size);
        }
        ArrayList<MediaSourceList.MediaSourceHolder> holders = new ArrayList<>();
        // Each holder's uid is shared with its snapshot, so this thread's timeline and the
        // playback thread refer to the same entries.
        for (int i = 0; i < mediaSources.size(); i++) {
            MediaSourceList.MediaSourceHolder holder = new MediaSourceList.MediaSourceHolder(mediaSources.get(i), player.useLazyPreparation);
            holders.add(holder);
            snapshots.add(i, new ExoPlayerImpl.MediaSourceHolderSnapshot(holder.uid, holder.mediaSource));
        }
        player.shuffleOrder = player.shuffleOrder.b(holders.size());
        PlaylistTimeline timeline = new PlaylistTimeline(snapshots, player.shuffleOrder);
        boolean timelineEmpty = timeline.isEmpty();
        int windowCount = timeline.windowCount;
        if (!timelineEmpty && -1 >= windowCount) {
            throw new IllegalSeekPositionException();
        }
        // A start index of -1 means there is no start window, and the masked state is then kept
        // unchanged.
        int startWindowIndex = timeline.getFirstWindowIndex(player.shuffleModeEnabled);
        PlaybackInfo maskedPlaybackInfo = player.maskTimelineAndPosition(player.playbackInfo, timeline,
                player.maskWindowPositionMsOrGetPeriodPositionUs(timeline, startWindowIndex, -9223372036854775807L));
        int playbackState = maskedPlaybackInfo.playbackState;
        // This state is shown immediately, before the playback thread applies the list. An idle
        // (1) player stays idle. Otherwise the state is 2 when the start window exists in a
        // non-empty timeline, and 4 when there is nothing to play.
        if (startWindowIndex != -1 && playbackState != 1) {
            if (!timeline.isEmpty() && startWindowIndex < windowCount) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        PlaybackInfo newPlaybackInfo = maskedPlaybackInfo.copyWithPlaybackState(playbackState);
        ExoPlayerImplInternal internalPlayer = player.internalPlayer;
        long startPositionUs = Util.msToUs(-9223372036854775807L);
        ShuffleOrder shuffleOrder = player.shuffleOrder;
        // The playback thread applies the list from message 17. The holders, shuffle order and
        // start window sent must be the same ones used for the masked timeline above, or the two
        // threads would disagree.
        internalPlayer.handler.obtainMessage(17,
                new ExoPlayerImplInternal.MediaSourceListUpdateMessage(holders, shuffleOrder, startWindowIndex, startPositionUs)).sendToTarget();
        // The period-changed flag is true only when the old timeline was non-empty and its period
        // uid differs from the new one.
        player.updatePlaybackInfo(newPlaybackInfo, 0, 1,
                !player.playbackInfo.periodId.periodUid.equals(newPlaybackInfo.periodId.periodUid) && !player.playbackInfo.timeline.isEmpty(),
                4, player.getCurrentPositionUsInternal(newPlaybackInfo), -1, false);

        // The listener is added before prepare, so the first state change already reaches the play
        // and replay icons and the seek bar.
        player.listeners.add(new PlayerStateListener(this, iconPlay, iconReplay, seekBar));
        player.prepare();
        player.setPlayWhenReady(true);

        PlayerView playerView = (PlayerView) findViewById(R.id.player_view);
        playerView.setBackgroundColor(Color.BLACK);
        playerView.setPlayer(player);
        playerView.setOnClickListener(new PlayerControlsClickListener(this, 0));

        playerView.postDelayed(new PlaybackProgressUpdater(this, durationText, seekBar, playerView), 300);

        // Content is laid out under the status and navigation bars. Immersive sticky lets the bars
        // reappear only transiently on a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public final void onDestroy() {
        final ExoPlayerImpl player = this.player;
        // The player is not created when the activity finished early for a missing path
        if (player != null) {
            StringBuilder builder = new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(player)))
                    .append(" [AndroidXMedia3/1.3.1] [").append(Util.DEVICE_DEBUG_INFO).append("] [");
            String registeredModules;
            synchronized (MediaLibraryInfo.class) {
                registeredModules = MediaLibraryInfo.registeredModulesString;
            }
            Log.i("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
            player.verifyApplicationThread();
            // Below API 21 an AudioTrack may be held in keepSessionIdAudioTrack. It is released
            // and cleared here.
            if (Util.SDK_INT < 21) {
                AudioTrack track = player.keepSessionIdAudioTrack;
                if (track != null) {
                    track.release();
                    player.keepSessionIdAudioTrack = null;
                }
            }
            player.audioBecomingNoisyManager.a();
            AudioFocusManager audioFocusManager = player.audioFocusManager;
            // playerControl is cleared before focus is abandoned, so a late focus callback cannot
            // reach the releasing player.
            audioFocusManager.playerControl = null;
            audioFocusManager.abandonAudioFocusIfHeld();
            ExoPlayerImplInternal internalPlayer = player.internalPlayer;
            boolean released;
            // The wait lasts at most releaseTimeoutMs. A dead playback thread or an already
            // released internal player counts as released, with no wait.
            synchronized (internalPlayer) {
                if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive()) {
                    internalPlayer.handler.sendEmptyMessage(7);
                    internalPlayer.waitUninterruptibly(new d0_2(internalPlayer), internalPlayer.releaseTimeoutMs);
                    released = internalPlayer.released;
                } else {
                    released = true;
                }
            }
            if (!released) {
                // The internal player did not finish releasing in time
                player.listeners.sendEvent(10, new com.google.android.gms.internal.ads.d0_2(4));
            }
            // Listeners are released only after the timeout event, so that event is still
            // delivered.
            player.listeners.release();
            player.playbackInfoUpdateHandler.b();
            player.bandwidthMeter.removeEventListener(player.analyticsCollector);
            PlaybackInfo playbackInfo = player.playbackInfo;
            // While sleeping for offload the stored position is stale, so an estimate replaces it
            // before the state is frozen.
            if (playbackInfo.sleepingForOffload) {
                player.playbackInfo = playbackInfo.copyWithEstimatedPosition();
            }
            // The final info is idle, with the loading period equal to the playing one and
            // buffered position equal to the current position, so no buffered data is reported
            // after release.
            PlaybackInfo idlePlaybackInfo = player.playbackInfo.copyWithPlaybackState(1);
            player.playbackInfo = idlePlaybackInfo;
            PlaybackInfo releasedPlaybackInfo = idlePlaybackInfo.copyWithLoadingMediaPeriodId(idlePlaybackInfo.periodId);
            player.playbackInfo = releasedPlaybackInfo;
            releasedPlaybackInfo.bufferedPositionUs = releasedPlaybackInfo.positionUs;
            player.playbackInfo.totalBufferedDurationUs = 0L;
            player.analyticsCollector.release();
            player.trackSelector.d();
            player.removeSurfaceCallbacks();
            // Only the surface held in ownedSurface is released here.
            Surface surface = player.ownedSurface;
            if (surface != null) {
                surface.release();
                player.ownedSurface = null;
            }
            player.currentCueGroup = CueGroup.EMPTY_TIME_ZERO;
        }
        super.onDestroy();
    }
}
