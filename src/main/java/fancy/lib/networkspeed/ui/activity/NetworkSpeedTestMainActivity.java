/*
 * Runs one speed test through NetworkSpeedTestPresenter and shows its progress. onCreate wires the
 * views, asks the presenter to start the test and posts a delayed task on the main-thread handler.
 * The presenter then calls back through the view methods to set the status line, feed each speed
 * sample to the gauge and chart, and end with either the result panel or the retest button.
 * onDestroy clears the handler so nothing posted runs after the screen is gone.
 */
package fancy.lib.networkspeed.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui.handlers.MultiActionClickListener;

import com.applovin.impl.va_2;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import fancy.lib.networkspeed.ui.view.SpeedGaugeView;

import fancysecurity.clean.battery.phonemaster.R;

import mvp.PresenterBinding;

import networkspeedview.NetworkSpeedTestView;

import speedchart.SpeedChartView;
import speedtest.SpeedChartHelper;
import speedtest.SpeedTestConfig;
import speedtest.SpeedTestManager;
import speedtest.SpeedTestResult;
import speedtest.SpeedTestView;

/**
 * The 15 s speed test: a dial and a chart follow the speed, then the download and upload speeds
 * are shown with a button to test again.
 */
@PresenterBinding(NetworkSpeedTestPresenter.class)
public class NetworkSpeedTestMainActivity extends AppBaseActivity<NetworkSpeedTestPresenter>
        implements NetworkSpeedTestView, SpeedTestView, SpeedTestConfig {
    public static final int DEFAULT_INDEX = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView statusText;
    public SpeedGaugeView gaugeView;
    public View resultView;
    public View retestView;
    public TextView downloadSpeedText;
    public TextView uploadSpeedText;
    /**
     * Built in onCreate around the chart view; showSpeed hands it every sample in the order the
     * samples arrive.
     */
    public SpeedChartHelper chartHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_speed_test_main);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_network_speed_test);
        configure.setBackClickListener(v -> finish());
        configure.apply();

        statusText = findViewById(R.id.tv_status);
        gaugeView = findViewById(R.id.v_gauge);
        resultView = findViewById(R.id.ll_result);
        downloadSpeedText = findViewById(R.id.tv_download_speed);
        uploadSpeedText = findViewById(R.id.tv_upload_speed);
        chartHelper = new SpeedChartHelper((SpeedChartView) findViewById(R.id.v_chart));
        retestView = findViewById(R.id.btn_retest);
        // The retest button becomes visible only through showNoConnection or onTestStopped.
        retestView.setOnClickListener(new MultiActionClickListener(this, 1));

        // The test starts as soon as the screen is created. The presenter ignores the call while a
        // test is already running and calls showNoConnection instead of starting when the device
        // has no connected network.
        presenterDelegate.getPresenter().startTest();
        // Posted on the same handler that onDestroy clears, so this task cannot run once the
        // activity is destroyed.
        handler.postDelayed(new va_2(this, 3), 1000L);
    }

    @Override
    public void onDestroy() {
        // The null token removes every pending callback and message, including the task posted in
        // onCreate.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onSpeedTestStarted() {
        statusText.setText(R.string.text_testing_speed);
    }

    @Override
    public void showSpeed(long bytesPerSecond) {
        gaugeView.setSpeed(bytesPerSecond);
        chartHelper.addSample(bytesPerSecond);
    }

    @Override
    public void onSpeedTestFinished(SpeedTestResult result) {
        // A failed test changes only the status text: the gauge stays visible and no speeds are
        // filled in.
        if (result.failed) {
            statusText.setText(R.string.speed_test_failed);
            return;
        }
        statusText.setText(R.string.text_speed_test_done);
        // The download and upload values are each formatted by SpeedTestManager.formatMbps and
        // placed in the same text_speed_mbps string.
        downloadSpeedText.setText(getString(R.string.text_speed_mbps, SpeedTestManager.formatMbps(result.downloadSpeed)));
        uploadSpeedText.setText(getString(R.string.text_speed_mbps, SpeedTestManager.formatMbps(result.uploadSpeed)));
        // The gauge is swapped for the result panel only on success.
        gaugeView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoConnection() {
        statusText.setText(R.string.text_no_network_connection);
        retestView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTestStopped() {
        retestView.setVisibility(View.VISIBLE);
    }
}
