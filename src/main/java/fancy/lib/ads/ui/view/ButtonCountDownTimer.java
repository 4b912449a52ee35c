/*
 * Drives the countdown of a CountDownProgressButton. Every 100 ms tick updates the seconds label
 * and the circular progress. On finish it swaps both for the close icon and marks the button
 * finished.
 */
package fancy.lib.ads.ui.view;

import android.os.CountDownTimer;
import android.view.View;

import nativeinterstitial.CloseButtonCallback;

/**
 * 按钮倒计时
 */
public final class ButtonCountDownTimer extends CountDownTimer
{
    public final CountDownProgressButton button;
    public final long durationMillis;

    /**
     * duration is the real countdown length given to CountDownTimer, while durationMillis is only
     * the denominator for the progress percentage.
     */
    public ButtonCountDownTimer(CountDownProgressButton button, long duration, long durationMillis)
    {
        super(duration, 100);
        this.button = button;
        this.durationMillis = durationMillis;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Shows the whole remaining seconds plus one: 2500 ms left gives 3, and 900 ms left gives
        // 1.
        button.numberView.setText(String.valueOf(millisUntilFinished / 1000 + 1));
        // Gives the elapsed share of durationMillis, e.g. 5000 total with 2000 left gives 60. The
        // multiplication is done in long before the int cast.
        int percent = (int) ((durationMillis - millisUntilFinished) * 100 / durationMillis);
        button.progressBar.setProgress(percent);
    }

    @Override
    public void onFinish()
    {
        button.numberView.setVisibility(View.GONE);
        button.progressBar.setVisibility(View.GONE);
        button.closeView.setVisibility(View.VISIBLE);
        button.finished = true;
        // The callback must be a CloseButtonCallback; any other Callback implementation makes this
        // cast throw ClassCastException.
        if (button.callback != null)
        {
            ((CloseButtonCallback) button.callback).activity.canFinish = true;
        }
    }
}
