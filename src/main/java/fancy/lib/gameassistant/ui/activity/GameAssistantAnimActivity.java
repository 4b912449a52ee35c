/*
 * Plays a boost animation for the game named by the intent extras, then closes once the user comes
 * back after the launch. onCreate builds the game from the extras and starts three animators
 * together. The 2000 ms progress animator feeds GameBoostAnimUpdateListener and
 * LaunchGameAnimatorListener, and the rotation repeats until onDestroy cancels it. launchedGame
 * and launchStartTime are read in onResume, but nothing in this class sets them.
 */
package fancy.lib.gameassistant.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.handlers.ReplaceConfirmClickListener;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.gameassistant.model.GameApp;
import gameboost.GameBoostResources;
import fancysecurity.clean.battery.phonemaster.R;
import logging.Logger;
import presenter.BasePresenter2;
import tasks.LoadGameIconsTask;
import ui.gameassistant.listener.GameBoostAnimUpdateListener;
import ui.gameassistant.listener.LaunchGameAnimatorListener;

/**
 * The boost animation before a game: the progress runs to 100% while the game's icon fades in and
 * spins, then the game opens (LaunchGameAnimatorListener); the screen closes when the user comes back
 * from the game. The close button leaves at once.
 */
public class GameAssistantAnimActivity extends AppBaseActivity<BasePresenter2> {
    public static final Logger LOG = new Logger("GameAssistantAnimActivity");
    public static final String EXTRA_PACKAGE = "game_package";
    public static final String EXTRA_CLASS = "game_class";
    public static final String EXTRA_LABEL = "game_label";

    public TextView progressTextView;
    public ImageView iconView;
    public View launchContainer;
    public ObjectAnimator rotateAnimator;
    public ObjectAnimator scaleAnimator;
    public GameApp targetGame;
    /**
     * Still false on the first onResume, so only a resume that follows a launch finishes the
     * screen.
     */
    public boolean launchedGame;
    public long launchStartTime;
    /** Runs after a game failed to open. */
    public LoadGameIconsTask loadIconsTask;
    private ValueAnimator progressAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_assistant_anim);
        progressTextView = findViewById(R.id.tv_progress);
        iconView = findViewById(R.id.iv_icon);
        launchContainer = findViewById(R.id.v_launch);
        findViewById(R.id.iv_close).setOnClickListener(new ReplaceConfirmClickListener(this, 1));
        Intent intent = getIntent();
        String packageName = intent.getStringExtra(EXTRA_PACKAGE);
        // Without the package extra, targetGame stays null and the icon keeps what the layout
        // shows.
        if (packageName != null) {
            targetGame = new GameApp(packageName, intent.getStringExtra(EXTRA_CLASS), intent.getStringExtra(EXTRA_LABEL));
            iconView.setImageDrawable(GameBoostResources.getInstance(this).getAppIcon(packageName));
        }
        // One full turn every 1000 ms, repeated without end, so it runs until onDestroy cancels
        // it.
        rotateAnimator = ObjectAnimator.ofFloat(iconView, View.ROTATION, 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Only the horizontal scale changes, from 60% to full width, over the same 2000 ms as the
        // progress.
        scaleAnimator = ObjectAnimator.ofFloat(iconView, View.SCALE_X, 0.6f, 1f);
        scaleAnimator.setDuration(2000);
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(2000);
        progressAnimator.addUpdateListener(new GameBoostAnimUpdateListener(this));
        progressAnimator.addListener(new LaunchGameAnimatorListener(this));
        rotateAnimator.start();
        scaleAnimator.start();
        progressAnimator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (launchedGame) {
            // Logs the time spent away: a launch at 10000 ms and a return at 70000 ms logs 60000
            // ms.
            LOG.debug("Back from the game after " + (System.currentTimeMillis() - launchStartTime) + " ms");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadIconsTask != null) {
            loadIconsTask.cancel(true);
        }
        // cancel() still reports cancel and end to any attached listener; removing them first
        // keeps LaunchGameAnimatorListener from acting on a screen that is being destroyed.
        progressAnimator.removeAllListeners();
        progressAnimator.cancel();
        rotateAnimator.cancel();
        super.onDestroy();
    }
}
