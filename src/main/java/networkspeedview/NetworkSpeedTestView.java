package networkspeedview;

import mvpview.BaseView;

import speedtest.SpeedTestResult;

/**
 * The 15 s speed test screen as its presenter sees it (with speedtest.SpeedTestView and
 * speedtest.SpeedTestConfig, under which the timer tasks reach it).
 */
public interface NetworkSpeedTestView extends BaseView {
    void onSpeedTestFinished(SpeedTestResult result);

    void showNoConnection();

    /** The test's work has stopped; a new one may start. */
    void onTestStopped();
}
