/*
 * Runnable that ends the speed test of the timer's presenter through
 * NetworkSpeedTestPresenter.finishSpeedTest; SpeedTestFinishTask posts it one second after
 * reporting the result.
 */
package networkspeed;

import fancy.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

public final class SpeedTestTimeoutTask implements Runnable {
    public final SpeedTestTimer timer;

    public SpeedTestTimeoutTask(SpeedTestTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        NetworkSpeedTestPresenter.finishSpeedTest(this.timer.presenter);
    }
}
