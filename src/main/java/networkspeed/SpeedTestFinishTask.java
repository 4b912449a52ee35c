package networkspeed;

import fancy.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import networkspeedview.NetworkSpeedTestView;

/**
 * Type selects the work: 0 treats target as a SpeedTestTimer and finishes its test.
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
            // The other type was the profile installer's internal write task, which no app code
            // posts (src/pending/sdk-cases).
            default:
                throw new IllegalArgumentException("Unknown type " + this.type);
        }
    }
}
