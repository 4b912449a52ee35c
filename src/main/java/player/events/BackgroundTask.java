package player.events;

import com.applovin.impl.ab_2;

import fancy.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import networkspeed.SpeedTestTimer;

import speedtest.SpeedTestConfig;

/**
 * Picks a job by taskId; the payload's runtime type must match that branch, or the cast throws
 * ClassCastException. Id 1 starts the network speed test's timer.
 */
public final class BackgroundTask implements Runnable {

  public final int taskId;
  public final Object payload;

  public BackgroundTask(Object payload, int taskId) {
    this.taskId = taskId;
    this.payload = payload;
  }

  public final void run() {
    // The task id selects which of several unrelated jobs runs on the payload.
    switch (taskId) {
      case 1:
        NetworkSpeedTestPresenter networkSpeedTestPresenter = (NetworkSpeedTestPresenter) payload;
        SpeedTestConfig speedTestConfig = (SpeedTestConfig) networkSpeedTestPresenter.view;
        // With no view nothing starts and testing is left as it was.
        if (speedTestConfig != null) {
          networkSpeedTestPresenter.testing = true;
          networkSpeedTestPresenter.handler.post(new ab_2(speedTestConfig, 1));
          networkSpeedTestPresenter.timer = new SpeedTestTimer(networkSpeedTestPresenter);
          networkSpeedTestPresenter.timer.start();
          return;
        }
        return;
      // The other ids were media3 analytics and ad SDK internals that no app code posts.
      default:
        throw new IllegalArgumentException("Unknown task " + taskId);
    }
  }
}
