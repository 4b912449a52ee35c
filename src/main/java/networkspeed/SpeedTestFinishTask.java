package networkspeed;

import android.content.Context;

import executors.DirectExecutor;

import fancy.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import networkspeedview.NetworkSpeedTestView;

/**
 * Type selects the work: 0 treats target as a SpeedTestTimer and finishes its test; any other
 * value treats target as a Context.
 */
public final class SpeedTestFinishTask implements Runnable {
    public final int type;
    public final Object target;

    public SpeedTestFinishTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SpeedTestTimer speedTestTimer = (SpeedTestTimer) this.target;
                NetworkSpeedTestPresenter presenter = speedTestTimer.presenter;
                NetworkSpeedTestView networkSpeedTestView = (NetworkSpeedTestView) presenter.view;
                // The finished flag and the result are set only while a view is attached.
                if (networkSpeedTestView != null) {
                    presenter.finished = true;
                    networkSpeedTestView.onSpeedTestFinished(presenter.speedTest.result);
                    // The presenter's final step runs one second after the result is shown.
                    presenter.handler.postDelayed(new SpeedTestTimeoutTask(speedTestTimer), 1000L);
                }
                return;
            default:
                // Writes the profile for the given context on the calling thread.
                androidx.profileinstaller.c_2.b((Context) this.target, new DirectExecutor(), androidx.profileinstaller.c_2.a, false);
                return;
        }
    }
}
