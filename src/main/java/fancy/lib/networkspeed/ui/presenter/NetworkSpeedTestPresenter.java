package fancy.lib.networkspeed.ui.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import networkspeed.SpeedTestTimer;

import networkspeedview.NetworkSpeedTestView;

import player.events.BackgroundTask;

import presenter.BasePresenter;

import speedtest.SpeedTest;
import speedtest.SpeedTestManager;
import speedtest.SpeedTestResult;

/**
 * Runs the 15 s speed test: the measurement runs on a pool thread while SpeedTestTimer shows its
 * speed every 500 ms; at the end the result is shown, and a second later the test is wound up.
 */
public class NetworkSpeedTestPresenter extends BasePresenter<NetworkSpeedTestView> {
    public static final long TEST_MILLIS = 15000L;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The running measurement; null while no test runs. */
    public SpeedTest speedTest;
    public SpeedTestResult result;
    public SpeedTestTimer timer;
    public boolean testing;
    public boolean finished;

    /** Starts a test, or shows the no-connection message when the device has no network. */
    public void startTest() {
        NetworkSpeedTestView view = this.view;
        if (view == null || speedTest != null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            view.showNoConnection();
            return;
        }
        finished = false;
        speedTest = SpeedTestManager.getInstance().createTest();
        result = speedTest.result;
        speedTest.start(TEST_MILLIS, null);
        handler.post(new BackgroundTask(this, 1));
    }

    public static void finishSpeedTest(NetworkSpeedTestPresenter presenter) {
        if (presenter.speedTest != null) {
            presenter.speedTest.stop();
            presenter.speedTest = null;
        }
        presenter.testing = false;
        NetworkSpeedTestView view = presenter.view;
        if (view != null) {
            view.onTestStopped();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        if (speedTest != null) {
            speedTest.stop();
            speedTest = null;
        }
    }
}
