package fancy.lib.gameassistant.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.gameassistant.model.GameApp;
import gameboost.GameBoostResources;
import fancysecurity.clean.battery.phonemaster.R;
import logging.Logger;
import presenter.BasePresenter2;
import ui.gameassistant.listener.GameBoostAnimUpdateListener;

/**
 * The boost animation before a game: the progress runs to 100% while the game's icon fades in and
 * spins, then the game opens and this screen closes.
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
    public boolean launchedGame;
    public long launchStartTime;
    private ValueAnimator progressAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_assistant_anim);
        progressTextView = findViewById(R.id.tv_progress);
        iconView = findViewById(R.id.iv_icon);
        launchContainer = findViewById(R.id.v_launch);
        Intent intent = getIntent();
        String packageName = intent.getStringExtra(EXTRA_PACKAGE);
        if (packageName != null) {
            targetGame = new GameApp(packageName, intent.getStringExtra(EXTRA_CLASS), intent.getStringExtra(EXTRA_LABEL));
            iconView.setImageDrawable(GameBoostResources.getInstance(this).getAppIcon(packageName));
        }
        rotateAnimator = ObjectAnimator.ofFloat(iconView, View.ROTATION, 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator = ObjectAnimator.ofFloat(iconView, View.SCALE_X, 0.6f, 1f);
        scaleAnimator.setDuration(2000);
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(2000);
        progressAnimator.addUpdateListener(new GameBoostAnimUpdateListener(this));
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                launchGame();
            }
        });
        rotateAnimator.start();
        scaleAnimator.start();
        progressAnimator.start();
    }

    private void launchGame() {
        if (isFinishing()) {
            return;
        }
        rotateAnimator.removeAllListeners();
        rotateAnimator.cancel();
        scaleAnimator.cancel();
        launchContainer.setVisibility(View.GONE);
        GameApp game = targetGame;
        if (game != null) {
            try {
                startActivity(new Intent().setComponent(new ComponentName(game.packageName, game.className))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                launchedGame = true;
                launchStartTime = System.currentTimeMillis();
            } catch (RuntimeException e) {
                LOG.d("Failed to open game, e: ", e);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        progressAnimator.removeAllListeners();
        progressAnimator.cancel();
        rotateAnimator.cancel();
        super.onDestroy();
    }
}
