/*
 * Runs when the launch animation ends. It stops the activity's other animators, resets the launch
 * views and starts the chosen game's activity. On success it records that a game was launched and
 * when. On failure it starts an icon-loading task for that one game and logs the error. If the
 * activity is already finishing nothing happens, and with no target game the activity just
 * finishes.
 */
package ui.gameassistant.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.applovin.impl.sdk.ad.e_2;

import common.AsyncTaskExecutor;

import fancy.lib.gameassistant.model.GameApp;
import fancy.lib.gameassistant.ui.activity.GameAssistantAnimActivity;

import java.util.ArrayList;

import tasks.LoadGameIconsTask;

/**
 * 游戏启动动画 进度跑完之后自动打开游戏
 */
public final class LaunchGameAnimatorListener extends AnimatorListenerAdapter {

    private final GameAssistantAnimActivity activity;

    public LaunchGameAnimatorListener(GameAssistantAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.activity.isFinishing()) {
            return;
        }

        if (this.activity.rotateAnimator != null) {
            // Listeners are removed before cancelling so that the cancel does not deliver end or
            // cancel callbacks to them.
            this.activity.rotateAnimator.removeAllListeners();
            this.activity.rotateAnimator.cancel();
        }
        if (this.activity.scaleAnimator != null) {
            this.activity.scaleAnimator.removeAllListeners();
            this.activity.scaleAnimator.cancel();
        }
        this.activity.launchContainer.setVisibility(View.GONE);
        this.activity.iconView.setTranslationX(0F);
        this.activity.iconView.setTranslationY(0F);

        GameApp game = this.activity.targetGame;
        if(game == null) {
            this.activity.finish();
            return;
        }

        Intent intent = new Intent();
        // The new-task flag starts the game in a task of its own instead of on top of this
        // activity's task.
        intent.setComponent(new ComponentName(game.packageName, game.className));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.activity.startActivity(intent);
            // These two fields are set only after startActivity returns without throwing.
            this.activity.launchedGame = true;
            this.activity.launchStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            ArrayList<GameApp> gameList = new ArrayList<>();
            gameList.add(game);
            LoadGameIconsTask loadIconTask = new LoadGameIconsTask(this.activity, gameList);
            this.activity.loadIconsTask = loadIconTask;
            loadIconTask.callback = new e_2(game, 4);
            AsyncTaskExecutor.execute(loadIconTask, new Void[0]);
            GameAssistantAnimActivity.LOG.d("Failed to open game, e: ", e);
        }
    }
}
