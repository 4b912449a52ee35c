/*
 * Countdown of 15 seconds ticking every 500 ms that, while the presenter has a speed test, posts
 * work built from this timer onto the presenter's handler at each tick and at the end.
 */
package networkspeed;

import android.os.CountDownTimer;

import androidx.activity.k_2;

import com.applovin.impl.jb_2;

import fancy.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

public final class SpeedTestCountdownTimer extends CountDownTimer {
    public final NetworkSpeedTestPresenter presenter;

    public SpeedTestCountdownTimer(NetworkSpeedTestPresenter networkSpeedTestPresenter) {
        super(15000L, 500L);
        this.presenter = networkSpeedTestPresenter;
    }

    @Override
    public final void onFinish() {
        // With no test running the callback does nothing.
        if (this.presenter.speedTest == null) {
            return;
        }
        this.presenter.handler.post(new jb_2(this, 2));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (this.presenter.speedTest == null) {
            return;
        }
        this.presenter.handler.post(new k_2(this, 2));
    }
}
