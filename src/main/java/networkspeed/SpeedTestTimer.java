/*
 * Counts down 15 seconds in 500 ms ticks for a running speed test. At the end it posts
 * SpeedTestFinishTask, which reports the result and a second later posts SpeedTestTimeoutTask to
 * finish the test.
 */
package networkspeed;

import android.os.CountDownTimer;

import fancy.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import app.loader.TaskRunnable;

public final class SpeedTestTimer extends CountDownTimer {
    public final NetworkSpeedTestPresenter presenter;

    public SpeedTestTimer(NetworkSpeedTestPresenter networkSpeedTestPresenter) {
        super(15000L, 500L);
        this.presenter = networkSpeedTestPresenter;
    }

    @Override
    public final void onFinish() {
        // Skipped when the presenter holds no test.
        if (this.presenter.speedTest == null) {
            return;
        }
        this.presenter.handler.post(new SpeedTestFinishTask(this, 0));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.presenter.speedTest == null) {
            return;
        }
        this.presenter.handler.post(new TaskRunnable(this, 2));
    }
}
