/*
 * Runs once the finishing animation ends and turns the video compressing screen into its result
 * view. It restyles the title bar and swaps the compressing panel for the result panel. It counts
 * successful entries in the activity's taskStates map to pick the summary text, then sizes the
 * summary area and pops in the OK icon. Last, it posts the given callback on the activity's
 * handler to run one second later.
 */
package app.ui.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welvelix.common.ui.view.TitleBar;

import utils.CollectionUtils;
import androidx.core.content.ContextCompat;
import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;
import utils.BitmapUtils;
import utils.DensityUtils;
import model.CompressTaskState;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Collection;
import java.util.HashMap;

public final class CompressFinishAnimatorListener extends AnimatorListenerAdapter {
    public final VideoCompressingActivity activity;
    public final View view;
    public final Runnable callback;

    public CompressFinishAnimatorListener(VideoCompressingActivity activity, View view, Runnable callback) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        VideoCompressingActivity activity = this.activity;
        TitleBar titleBar = activity.titleBar;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_video_compress);
        titleBar.backgroundDrawableRes = -1;
        titleBar.backgroundColorRes = -1;
        titleBar.backgroundColor = ContextCompat.getColor(activity.titleBar.getContext(), io.bidmachine.R.color.colorPrimary);
        configure.apply();
        this.view.setVisibility(View.GONE);
        activity.findViewById(R.id.v_compressing).setVisibility(View.GONE);
        View resultView = activity.findViewById(R.id.v_result);
        // Counts the map values whose success flag is set; when CollectionUtils reports the values
        // as empty, the count stays at zero.
        int successCount = 0;
        resultView.setVisibility(View.VISIBLE);
        HashMap taskStates = activity.taskStates;

        Collection states = taskStates.values();
        if (!CollectionUtils.isEmpty(states)) {
            for (CompressTaskState taskState : (Collection<CompressTaskState>) states) {
                if (taskState.success) {
                    successCount++;
                }
            }
        }

        // Equal counts pick the all-done plural, keyed by the total. For example, 3 tasks with 2
        // successes go to the else branch with quantity 2 and arguments 2 and 1. An empty map also
        // lands here, since 0 equals 0, which gives the quantity-0 form.
        if (successCount == taskStates.size()) {
            activity.resultMessageText.setText(activity.getResources()
                    .getQuantityString(R.plurals.video_compress_finish_hint, taskStates.size(),
                            Integer.valueOf(taskStates.size())));
        } else {
            activity.resultMessageText.setText(activity.getResources()
                    .getQuantityString(R.plurals.video_compress_finish_with_failed_hint, successCount,
                            Integer.valueOf(successCount), Integer.valueOf(taskStates.size() - successCount)));
        }

        View summaryView = activity.resultSummaryView;
        ViewGroup.LayoutParams layoutParams = summaryView.getLayoutParams();

        // Use DensityUtils to calculate height
        layoutParams.height = DensityUtils.dpToPx(BitmapUtils.getScreenHeightDp(activity.resultSummaryView.getContext()));
        summaryView.setLayoutParams(layoutParams);

        // Grows the icon to full size over 500 ms; the delay below is 1000 ms, so the callback
        // runs after this scale has finished.
        activity.okIcon.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(500L)
                .start();

        activity.handler.postDelayed(this.callback, 1000L);
    }
}
