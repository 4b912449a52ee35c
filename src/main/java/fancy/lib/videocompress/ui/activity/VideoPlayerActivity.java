/*
 * Plays one local video file full screen with media3's ExoPlayer. onCreate reads the file path
 * from the intent, wires the title bar, seek bar and play and replay icons to handler objects,
 * then builds and prepares the player, attaches it to the PlayerView and starts playback at once.
 * The player state listener receives the icons and seek bar. A progress updater receives the
 * duration text, seek bar and PlayerView and is first run 300 ms after onCreate. onDestroy
 * releases the player created in onCreate.
 */
package fancy.lib.videocompress.ui.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;

import app.ui.handlers.DebugClickListener;
import app.ui.handlers.MenuClickListener;
import app.ui.handlers.PlaybackProgressUpdater;
import app.ui.handlers.PlayerControlsClickListener;
import app.ui.handlers.PlayerSeekBarListener;
import app.ui.handlers.PlayerStateListener;
import app.ui.handlers.PopupClickListener;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Collections;

import presenter.BasePresenter2;

public class VideoPlayerActivity extends AppBaseActivity<BasePresenter2> {
    public static final int NO_FLAGS = 0;

    public TitleBar titleBar;
    public View controlsView;
    /**
     * Created in onCreate only after a non-empty path is found; it stays null when the activity
     * finishes early.
     */
    public ExoPlayer player;

    public final int getTitleBarLayoutId() {
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // An absent or empty "vpa:path" extra ends the activity before any listener, player or
        // window flag is set up.
        final String path = getIntent().getStringExtra("vpa:path");
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }

        // Assigns the titleBar field and fetches its configuration in one step; "#7F000000" is
        // black with alpha 0x7F of 0xFF, so the bar is about half opaque over the video.
        TitleBar.Configure titleBarConfigure = (titleBar = (TitleBar) findViewById(R.id.title_bar)).getConfigure();
        titleBarConfigure.setMenuClickListener(new MenuClickListener(this, 0));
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
        this.player = new ExoPlayer.Builder(this)
                .setLoadControl(new DefaultLoadControl())
                .setTrackSelector(new DefaultTrackSelector(this))
                .build();

        // Progressive media source for the video file at the given path, as the only item of the
        // playlist
        final Uri uri = Uri.parse(path);
        // Data is read through FileDataSource, and the default extractors pick the container
        // parser for the file.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(new FileDataSource.Factory(),
                new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
        final ExoPlayer player = this.player;
        player.setMediaSources(Collections.singletonList(mediaSource));

        // The state listener is added before prepare(), so it sees the state changes that
        // preparing triggers.
        player.addListener(new PlayerStateListener(this, iconPlay, iconReplay, seekBar));
        player.prepare();
        // Playback starts on its own as soon as the player is ready, without a tap on the play
        // icon.
        player.setPlayWhenReady(true);

        PlayerView playerView = (PlayerView) findViewById(R.id.player_view);
        playerView.setBackgroundColor(Color.BLACK);
        playerView.setPlayer(player);
        playerView.setOnClickListener(new PlayerControlsClickListener(this, 0));

        playerView.postDelayed(new PlaybackProgressUpdater(this, durationText, seekBar, playerView), 300);

        // Content is laid out behind the status and navigation bars, and sticky immersive mode
        // hides bars again by themselves after the user swipes them in.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public final void onDestroy() {
        final ExoPlayer player = this.player;
        // The player is not created when the activity finished early for a missing path
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
