/*
 * Runs the Wi-Fi security check screen by reacting to interface callbacks: it switches between the
 * Wi-Fi disabled, not connected, location needed and scanning panels. onCreate asks the presenter
 * for the Wi-Fi state, and showConnectedWifi stamps scanStartTime before asking for a scan. Each
 * of the four check results is then posted to the main-thread handler at a randomized reveal time
 * measured from that stamp, and the overall result is posted after the last of them. Pending posts
 * are cleared on destroy and whenever Wi-Fi becomes unavailable, so stale reveals never land on
 * the wrong panel.
 */
package fancy.lib.wifisecurity.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import app.loader.TaskRunnable;
import app.ui.handlers.TypedViewClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.eb_2;
import com.applovin.impl.hb;
import com.applovin.impl.ib_2;
import com.ironsource.ti_2;
import com.ironsource.ui_2;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.recommend.TaskResultFragment;

import richtext.KeyValuePair;
import richtext.Label;

import tasks.OpenWhiteListAction;
import app.applock.async.SwitchTaskRunnable;

import androidx.core.content.ContextCompat;

import fancy.lib.common.ui.activity.PerformCleanActivity;
import fancy.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import utils.BitmapUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

import screencheck.MultiActionClickListener;

import host.PresenterHost;

import model.RiskItem;

import listeners.ChooseWifiClickListener;
import listeners.EnableLocationClickListener;
import listeners.TitleBarListener;

import mvp.PresenterBinding;

import contract.WifiSecurityMainUi;
import contract.WifiSecurityMainView;

@PresenterBinding(WifiSecurityMainPresenter.class)
public class WifiSecurityMainActivity extends PerformCleanActivity<WifiSecurityMainView>
        implements WifiSecurityMainUi, TaskResultFragment.TaskResultListener, PresenterHost {
    public ViewGroup mainLayout;
    public ImageView ivOk;

    public TextView tvWifiName;
    public Button btnEnableWifi;
    public LottieAnimationView lavWifiConnecting;
    public ViewFlipper flipper;
    public View clRiskResult, clLocationNotAvailable;
    public ImageView ivNetAccessState, ivWifiAuthState, ivWifiSslStripState, ivWifiSslSplitState;
    public ViewGroup vAppIsSafe;
    public LottieAnimationView lavScanAnim;
    public TextView tvWifiNotAvailableTip;
    /**
     * Title and message for the result card; showNoThreatsState builds it only when it is still
     * null, so a message set earlier by showRiskyWifiSwitched is kept.
     */
    public KeyValuePair statusContent;

    /**
     * Four reveal times in milliseconds after scanStartTime. Each show*Result method reads a fixed
     * index, so the shuffle decides which check appears first on a given run.
     */
    public final ArrayList<Long> delays;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Stays 0 until a connected network is shown. A result arriving then sees an elapsed time of
     * the whole epoch, so its delay clamps to 0 and it shows at once.
     */
    public long scanStartTime = 0;
    /**
     * Bound to the main looper so posted reveal tasks update views on the UI thread; every pending
     * post is dropped together with removeCallbacksAndMessages(null).
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public WifiSecurityMainActivity() {
        // Staggered reveal times for the four check results, in random order
        ArrayList<Long> list = new ArrayList<>();
        Random random = new Random();
        // nextInt(1000) gives 0–999, so the slots span 500–1499, 2500–3499, 4500–5499 and
        // 6500–7499 ms, and any two slots are at least 1001 ms apart.
        list.add(random.nextInt(1000) + 500L);
        list.add(random.nextInt(1000) + 2500L);
        list.add(random.nextInt(1000) + 4500L);
        list.add(random.nextInt(1000) + 6500L);
        // Shuffling swaps whole slots between checks, so the reveals stay at least about a second
        // apart while their order changes.
        Collections.shuffle(list);
        delays = list;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_main);
        mainLayout = findViewById(R.id.main);
        flipper = findViewById(R.id.flipper);
        // The flipper slides between its child panels with these in and out animations.
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.virus_scan_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.virus_scan_out));
        tvWifiName = findViewById(R.id.tv_wifi_name);
        ((TextView) findViewById(R.id.tv_success)).setText(R.string.text_no_threats_found);
        vAppIsSafe = findViewById(R.id.v_app_is_safe);
        ivOk = findViewById(R.id.iv_ok);
        clRiskResult = findViewById(R.id.cl_risk_result);
        lavScanAnim = findViewById(R.id.lav_scan_anim);
        lavWifiConnecting = findViewById(R.id.lav_wifi_connecting);
        tvWifiNotAvailableTip = findViewById(R.id.tv_wifi_not_available_tip);
        btnEnableWifi = findViewById(R.id.btn_enable_wifi);
        ivNetAccessState = findViewById(R.id.iv_net_access_state);
        ivWifiAuthState = findViewById(R.id.iv_wifi_auth_state);
        ivWifiSslStripState = findViewById(R.id.iv_wifi_sslstrip_state);
        ivWifiSslSplitState = findViewById(R.id.iv_wifi_sslsplit_state);
        clLocationNotAvailable = findViewById(R.id.cl_location_not_available);
        findViewById(R.id.btn_enable_location).setOnClickListener(new EnableLocationClickListener(this));
        findViewById(R.id.btn_still_use).setOnClickListener(new TypedViewClickListener(this, 1));
        findViewById(R.id.btn_change_wifi).setOnClickListener(new MultiActionClickListener(this, 1));

        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_wifi_security);
        configure.titleBar.titleMode = 0;
        configure.setOnBackClickListener(new TitleBarListener(this));
        configure.apply();
        // Runs last so every view and listener is bound before any state callback can touch them.
        presenterDelegate.getPresenter().loadWifiState();
    }

    @Override
    public final void onDestroy() {
        // Drops pending reveal and result tasks so none run against a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final ArrayList<TitleBar.ButtonItem> getItems() {
        // Adds a single title bar button, labelled with the white list title, that runs
        // OpenWhiteListAction for this activity.
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        items.add(new TitleBar.ButtonItem(new TitleBar.ButtonIcon(),
                new TitleBar.ButtonText(R.string.title_white_list),
                new OpenWhiteListAction(this)));
        return items;
    }

    @Override
    public final boolean shouldShowTopCard() {
        return true;
    }

    @Override
    public final String getInterstitialAdKeyA() {
        return "I_TRA_WifiSecurity";
    }

    @Override
    public final String getInterstitialAdKeyB() {
        return "I_TRB_WifiSecurity";
    }

    @Override
    public final void showNoWifiConnected() {
        // Cancels scheduled reveals from any earlier scan before the not-available panel replaces
        // the flipper.
        uiHandler.removeCallbacksAndMessages(null);
        findViewById(R.id.cl_wifi_not_available).setVisibility(View.VISIBLE);
        flipper.setVisibility(View.GONE);
        // Not connected shows the playing connecting animation instead of the static logo;
        // showWifiDisabled does the reverse.
        findViewById(R.id.iv_wifi_not_available_logo).setVisibility(View.GONE);
        lavWifiConnecting.setVisibility(View.VISIBLE);
        lavWifiConnecting.playAnimation();
        btnEnableWifi.setText(getString(R.string.text_choose_wifi));
        tvWifiNotAvailableTip.setText(R.string.text_wifi_not_connected);
        // The button is reused by showWifiDisabled with a different label and listener, so each
        // state sets both again.
        btnEnableWifi.setOnClickListener(new ChooseWifiClickListener(this));
    }

    @Override
    public final void showWifiDisabled() {
        uiHandler.removeCallbacksAndMessages(null);
        findViewById(R.id.cl_wifi_not_available).setVisibility(View.VISIBLE);
        flipper.setVisibility(View.GONE);
        findViewById(R.id.iv_wifi_not_available_logo).setVisibility(View.VISIBLE);
        lavWifiConnecting.setVisibility(View.GONE);
        lavWifiConnecting.cancelAnimation();
        btnEnableWifi.setText(R.string.text_enable_wifi);
        tvWifiNotAvailableTip.setText(R.string.text_wifi_not_enable);
        btnEnableWifi.setOnClickListener(new MultiActionClickListener(this, 1));
    }

    @Override
    public final void showConnectedWifi(String ssid) {
        findViewById(R.id.cl_wifi_not_available).setVisibility(View.GONE);
        flipper.setVisibility(View.VISIBLE);
        lavWifiConnecting.setVisibility(View.GONE);
        lavWifiConnecting.cancelAnimation();
        tvWifiName.setText(ssid);
        ((TextView) findViewById(R.id.tv_risk_wifi_name)).setText(ssid);
        // Must be set before startScan, because every reveal delay subtracts the time elapsed
        // since this stamp.
        scanStartTime = System.currentTimeMillis();
        presenterDelegate.getPresenter().startScan();
    }

    @Override
    public final void showLocationTip() {
        clLocationNotAvailable.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLocationTip() {
        clLocationNotAvailable.setVisibility(View.GONE);
        // After the location tip is dismissed, the presenter is asked to reload the Wi-Fi state,
        // which leads back to one of the show* panels.
        presenterDelegate.getPresenter().reloadWifiState();
    }

    @Override
    public final void onPermissionResult(boolean granted) {
        if (granted) {
            presenterDelegate.getPresenter().onPermissionGranted();
            return;
        }
        // Without the permission the check cannot continue, so the screen closes.
        finish();
    }

    @Override
    public final void startScanAnimations() {
        // Every check icon starts with the rotating scanning icon until its result is revealed.
        setSecurityState(ivNetAccessState, true, false);
        setSecurityState(ivWifiAuthState, true, false);
        setSecurityState(ivWifiSslStripState, true, false);
        setSecurityState(ivWifiSslSplitState, true, false);
        lavScanAnim.playAnimation();
    }

    @Override
    public final void onScanFinished(Vector<RiskItem> risks) {
        // Records that a scan has finished in private preferences, applied asynchronously, then
        // posts the final result at a random 7500–8999 ms after scan start, minus the time already
        // elapsed. Example: finished 2000 ms in with nextInt giving 800, the task waits 8300 −
        // 2000 = 6300 ms. Because the latest reveal slot ends at 7499 ms, the final result comes
        // after all four reveals.
        SharedPreferences preferences = getSharedPreferences("wifi_security", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences == null ? null : preferences.edit();
        if (edit != null) {
            edit.putBoolean("has_scanned_wifi_security", true);
            edit.apply();
        }
        // Results appear 7.5 to 9 seconds after the scan started
        uiHandler.postDelayed(wrapWeakRunnable(new ti_2(2, this, risks)),
                Math.max(0, new Random().nextInt(1500) + 7500 - (System.currentTimeMillis() - scanStartTime)));
    }

    /**
     * Wraps a task in a SwitchTaskRunnable that is given only a weak reference to this activity.
     */
    public final SwitchTaskRunnable wrapWeakRunnable(Runnable runnable) {
        return new SwitchTaskRunnable(2, new WeakReference<>(this), runnable);
    }

    @Override
    public final void showNoThreatsState() {
        // Builds the default no-threats message only if showRiskyWifiSwitched has not already set
        // one.
        if (statusContent == null) {
            statusContent = new KeyValuePair(getString(R.string.title_wifi_security), getString(R.string.text_no_threats_found));
        }
        // The result view animates from ivOk on the main layout and carries the N_TR_WifiSecurity
        // label.
        showTaskResult(12, R.id.main, statusContent, new Label("N_TR_WifiSecurity"), ivOk, 500);
    }

    @Override
    public final void showRiskyWifiSwitched() {
        // Turns off the light status bar mode so status icons suit the primary-colour background
        // set next.
        BitmapUtils.setStatusBarLightMode(getWindow(), false);
        mainLayout.setBackgroundColor(ContextCompat.getColor(this, io.bidmachine.R.color.colorPrimary));
        vAppIsSafe.setVisibility(View.VISIBLE);
        clRiskResult.setVisibility(View.GONE);
        ivOk.setVisibility(View.VISIBLE);
        // Grows ivOk to full scale over 500 ms in place of the risk result panel.
        ivOk.animate().scaleX(1).scaleY(1).setDuration(500).start();
        // Replaces any earlier message so a later showNoThreatsState reports that the risky
        // network was switched.
        statusContent = new KeyValuePair(getString(R.string.title_wifi_security), getString(R.string.text_risky_wifi_switched));
        // Posts a follow-up task one second later, after the scale animation has had time to
        // finish.
        uiHandler.postDelayed(wrapWeakRunnable(new TaskRunnable(this, 4)), 1000);
    }

    @Override
    public final void showAuthRiskResult(RiskItem riskItem) {
        // Uses slot 2. Example: slot 2 is 4800 ms and the result arrives 1200 ms after scan start,
        // so the task waits 3600 ms; arriving after 4800 ms, it runs at once.
        uiHandler.postDelayed(wrapWeakRunnable(new eb_2(3, this, riskItem)),
                Math.max(0, delays.get(2) - (System.currentTimeMillis() - scanStartTime)));
    }

    @Override
    public final void showNetAccessResult(RiskItem riskItem) {
        // Uses slot 1 and the same clamped delay computation.
        uiHandler.postDelayed(wrapWeakRunnable(new ib_2(2, this, riskItem)),
                Math.max(0, delays.get(1) - (System.currentTimeMillis() - scanStartTime)));
    }

    @Override
    public final void showSslStripResult(RiskItem riskItem) {
        // Uses slot 3 and the same clamped delay computation.
        uiHandler.postDelayed(wrapWeakRunnable(new hb(3, this, riskItem)),
                Math.max(0, delays.get(3) - (System.currentTimeMillis() - scanStartTime)));
    }

    @Override
    public final void showSslSplitResult(RiskItem riskItem) {
        // Uses slot 0 and the same clamped delay computation.
        uiHandler.postDelayed(wrapWeakRunnable(new ui_2(2, this, riskItem)),
                Math.max(0, delays.get(0) - (System.currentTimeMillis() - scanStartTime)));
    }

    /**
     * The message field initializer runs after super() has set itemView, so it can look up the
     * inflated row.
     */
    public static final class RiskViewHolder extends RecyclerView.ViewHolder {
        public final TextView message = itemView.findViewById(R.id.tv_risk_message);
        public RiskViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wifi_risk_item, parent, false));
        }
    }

    /**
     * isScanning takes precedence over isSafe. Only the scanning icon rotates, and the safe and
     * warn icons clear any running rotation.
     */
    public static void setSecurityState(ImageView imageView, boolean isScanning, boolean isSafe) {
        int imageResId;
        if (isScanning) {
            imageResId = R.drawable.ic_vector_security_scanning;
        } else if (isSafe) {
            imageResId = R.drawable.ic_vector_security_safe;
        } else {
            imageResId = R.drawable.ic_vector_security_warn;
        }
        imageView.setImageResource(imageResId);
        if (isScanning) {
            imageView.startAnimation(AnimationUtils.loadAnimation(imageView.getContext(), R.anim.rotate));
        } else {
            imageView.clearAnimation();
        }
    }
}
