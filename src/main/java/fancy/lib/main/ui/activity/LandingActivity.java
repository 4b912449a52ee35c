/*
 * Splash screen that waits for remote config, runs consent and ad setup once, then either shows an
 * app-open ad under a timeout or moves on after a two-second progress animation. onResume starts
 * the flow at once if config is ready, otherwise it registers a listener that onPause removes, so
 * startAdFlow can run again on each resume. Launches that come from an ace deep link, the
 * jump_feature action, an alias component or a push message are forwarded to MainActivity with
 * their extras. Other launches go to the init-engine screen on a first launch or to MainActivity.
 */
package fancy.lib.main.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import app.applock.listener.AdsUmpCallback;

import app.remoteconfig.ConfigKey;

import jump.AliasLaunchHelper;
import jump.JumpFeatureHelper;

import com.facebook.internal.r_2;
import com.google.firebase.perf.metrics.Trace;

import app.listeners2.LandingAppOpenAdTimer;

import fancy.lib.application.ApplicationDelegateManager;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.main.ui.view.LandingProgressBar;
import fancy.security.ui.activity.MainActivity;

import fancysecurity.clean.battery.phonemaster.R;

import app.monitor.TemperatureUnitProvider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import navigation.CountRange;
import logging.Logger;
import ads.config.AdConfigs;
import delegate.DelegateConfig;
import adsettings.AdsConfig;
import analytics.AnalyticsTracker;
import utils.BitmapUtils;
import presenter.BasePresenter2;
import ads.AdManager;
import app.adtype.AdType;
import perf.PerfTracker;
import app.remoteconfig.RemoteConfigManager2;
import deeplink.AceLinkHelper;
import push.PushMessageHelper;
import umptest.UmpTestConfig;
import builders.BuilderUtils;

public class LandingActivity extends AppBaseActivity<BasePresenter2> {
    public static final Logger LOG = new Logger("LandingActivity");

    /**
     * Main-thread handler used for the delayed move on when no ad is shown.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Latest launch intent, replaced in onNewIntent; checkJumpIntent reads its flags and
     * jumpToMain forwards it.
     */
    public Intent pendingIntent;
    public LandingAppOpenAdTimer adTimer;
    public LandingProgressBar progressBar;
    public String openSource;
    public boolean isJumpActivity;
    /**
     * Set by the first startAdFlow so consent and ad SDK setup run once per activity; later calls
     * go straight to tryShowAppOpenAd.
     */
    public boolean remoteConfigRequested = false;
    public boolean isAceJump;
    /**
     * volatile so writes made on one thread are seen on others. adLoading keeps a re-run of the
     * flow from starting a second load timer.
     */
    public volatile boolean adLoading = false;
    public volatile boolean adShown = false;

    /**
     * Only onReady acts: it starts the ad flow once remote config arrives.
     */
    public final RemoteConfigManager2.Listener remoteConfigListener = new RemoteConfigManager2.Listener() {
        @Override
        public final void onChanged() {
        }

        @Override
        public final void onReady() {
            LOG.debug("==> onRemoteConfigReady");
            LandingActivity.this.startAdFlow();
        }
    };

    /**
     * Common exit after the app-open ad step. An activity that is already finishing is skipped, so
     * a repeat call does not launch a second screen. Otherwise the jump target takes precedence
     * over the normal next screen, and the landing screen then finishes.
     */
    public static void onAppOpenAdFinished(LandingActivity activity) {
        LOG.debug("==> afterShowAppOpenAd");
        if (activity.isFinishing()) {
            return;
        }

        if (activity.isJumpActivity) {
            activity.jumpToMain(activity.pendingIntent);
        } else {
            activity.goToNextScreen();
        }
        activity.finish();
    }

    /**
     * Sets isJumpActivity and isAceJump. It reads the flags of pendingIntent rather than the
     * argument, so pendingIntent must be assigned first, as onCreate and onNewIntent do.
     * Relaunches from recents never jump. Otherwise the first match wins: host open.app.ace (which
     * also sets isAceJump), action jump_feature, a component short class name starting with
     * fancy.lib.alias, or a non-empty google.message_id extra.
     */
    public final void checkJumpIntent(Intent intent) {
        if ((pendingIntent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            isJumpActivity = false;
            isAceJump = false;
            return;
        }
        Logger aceLog = AceLinkHelper.LOG;
        Uri data;
        isAceJump = intent != null && (data = intent.getData()) != null
                && "open.app.ace".equalsIgnoreCase(data.getHost());
        boolean jump = true;
        if (!isAceJump) {
            Logger jumpLog = JumpFeatureHelper.LOG;
            if (intent == null || !"jump_feature".equals(intent.getAction())) {
                Logger aliasLog = AliasLaunchHelper.LOG;
                if (intent == null || intent.getComponent() == null
                        || !intent.getComponent().getShortClassName().startsWith("fancy.lib.alias")) {
                    Logger pushLog = PushMessageHelper.LOG;
                    jump = intent != null && !TextUtils.isEmpty(intent.getStringExtra("google.message_id"));
                }
            }
        }
        isJumpActivity = jump;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_landing);
        progressBar = findViewById(R.id.pb_loading);

        pendingIntent = getIntent();
        checkJumpIntent(pendingIntent);
        LOG.debug("check jump onCreate, isJumpActivity: " + isJumpActivity);

        // The ad placement name depends on the launch count: O_FirstOpen when it is zero,
        // otherwise O_AppStart; tryShowAppOpenAd reuses the same name.
        openSource = TemperatureUnitProvider.getLaunchTimes(this) == 0 ? "O_FirstOpen" : "O_AppStart";
        AdManager.getInstance().prepare(AdType.AppOpen, openSource);

        getOnBackPressedDispatcher().addCallback(this, new LandingBackCallback(true));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pendingIntent = intent;
        checkJumpIntent(intent);
        LOG.debug("check jump onNewIntent, isJumpActivity: " + isJumpActivity);
    }

    @Override
    public final void onPause() {
        // The listener is detached while paused and re-added in onResume if config is still not
        // ready, so onReady cannot start the flow while the screen is in the background; the
        // listener list is locked during removal.
        RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
        RemoteConfigManager2.Listener listener = this.remoteConfigListener;
        synchronized (remoteConfigManager.listeners) {
            remoteConfigManager.listeners.remove(listener);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (RemoteConfigManager2.getInstance().ready) {
            LOG.debug("Remote config is already ready");
            startAdFlow();
        } else {
            RemoteConfigManager2.getInstance().addListener(remoteConfigListener);
        }
    }

    public final void tryShowAppOpenAd() {
        if (!this.adShown) {
            Logger adConfigLog = AdConfigs.logger;
            // Four gates must pass: no ad shown yet, IsAppOpenAdEnabled_v2 (default true), either
            // a prior launch or ShowAppOpenForFirstOpen (default true), and AdManager.shouldShow
            // for openSource. A null preferences object counts as zero launches.
            if (RemoteConfigManager2.getInstance().getBoolean("ads", "IsAppOpenAdEnabled_v2", true)) {
                SharedPreferences sharedPreferences = this.getSharedPreferences("main", 0);
                int i = sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0);
                if ((i > 0 || RemoteConfigManager2.getInstance().getBoolean("ads", "ShowAppOpenForFirstOpen", true))
                        && AdManager.getInstance().shouldShow(AdType.AppOpen, this.openSource)) {
                    this.progressBar.setVisibility(View.VISIBLE);
                    // A re-run on resume while the ad is loading keeps the running timer instead
                    // of starting another.
                    if (this.adLoading) {
                        return;
                    }
                    this.adLoading = true;
                    LOG.debug("==> tryToShowAppOpenAd");
                    PerfTracker.getInstance();
                    SharedPreferences sharedPreferences3 = this.getSharedPreferences("main", 0);
                    int i3 = sharedPreferences3 == null ? 0 : sharedPreferences3.getInt("launch_times", 0);
                    // The trace name separates a first open (launch_times 0) from later cold
                    // starts.
                    String traceName = i3 == 0 ? "LoadAppOpenOfFirstOpen" : "LoadAppOpenOfColdStart";
                    Trace trace = Trace.create(traceName);
                    // Load timeout in milliseconds from remote config: 10000 by default for ace
                    // deep links, 8000 for other launches. The same value times the bar's run to
                    // 80% and is passed twice to the timer.
                    long j = this.isAceJump
                            ? RemoteConfigManager2.getInstance().getLong(10000L, "ads", "LoadAppOpenAdDurationOfAce_V2")
                            : RemoteConfigManager2.getInstance().getLong(8000L, "ads", "LoadAppOpenAdDurationOfColdStart");
                    this.progressBar.animateProgress(80.0f, j, null);
                    this.adTimer = new LandingAppOpenAdTimer(this, j, j, trace);
                    trace.start();
                    this.adTimer.start();
                    return;
                }
            }
        }
        // Without an ad, jump launches are forwarded and finished at once; other launches see the
        // bar fill to 100 over 2 s, and the posted runnable fires at the same 2 s mark.
        LOG.debug("No need to show ad");
        if (this.isJumpActivity) {
            this.jumpToMain(this.pendingIntent);
            this.finish();
            return;
        }
        this.progressBar.setVisibility(View.VISIBLE);
        this.progressBar.animateProgress(100.0f, 2000L, null);
        this.handler.postDelayed(new r_2(this, 1), 2000L);
    }

    /**
     * Builds a MainActivity intent that carries the original action, data, component and extras,
     * plus separate copies of from_ui, to_feature and params when present. Every extra is logged
     * through getString, which yields null for values that are not strings.
     */
    public final void jumpToMain(Intent component) {
        DelegateConfig delegateConfig = ApplicationDelegateManager.instance.delegate;

        Intent appLockDelegateState = new Intent(this, MainActivity.class);
        appLockDelegateState.setAction(component.getAction());
        appLockDelegateState.setData(component.getData());
        appLockDelegateState.putExtra("originalComponent", component.getComponent());
        appLockDelegateState.addFlags(67108864);
        appLockDelegateState.putExtra("original_extra", component.getExtras());

        BaseBundle baseBundle = component.getExtras();
        Logger logger = CountRange.LOG;
        if (baseBundle == null) {
            logger.debug("bundle is null");
        } else {
            logger.debug("print bundle");
            for (String str : baseBundle.keySet()) {
                logger.debug(BuilderUtils.newBuilder(str, ": ").append(baseBundle.getString(str)).toString());
            }
        }
        String fromUi = component.getStringExtra("from_ui");
        if (!TextUtils.isEmpty(fromUi)) {
            appLockDelegateState.putExtra("from_ui", fromUi);
        }
        String toFeature = component.getStringExtra("to_feature");
        if (!TextUtils.isEmpty(toFeature)) {
            appLockDelegateState.putExtra("to_feature", toFeature);
        }
        Bundle paramsBundle = component.getBundleExtra("params");
        if (paramsBundle != null) {
            appLockDelegateState.putExtra("params", paramsBundle);
        }
        JumpFeatureHelper.process(component);
        startActivity(appLockDelegateState);
    }

    public final void startAdFlow() {
        if (this.remoteConfigRequested) {
            this.tryShowAppOpenAd();
        } else {
            this.remoteConfigRequested = true;
            // When UMP or its test mode is on, the flow returns here, and AdsUmpCallback takes
            // over once consent is resolved.
            if (AdConfigs.isUmpEnabled(this) || UmpTestConfig.isTestUmpEnabled(this)) {
                // Test mode forces debug. Otherwise the device counts as a UMP test device only
                // when the UmpTest remote list contains its android_id, and a missing list means
                // it is not one.
                boolean isUmpTestDevice = true;
                RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
                ConfigKey configKey = remoteConfigManager.buildKey("ads", "UmpTest");
                String[] stringArray = remoteConfigManager.getStringArray(configKey, null);
                Set<String> uniqueStrings = null;
                if (stringArray != null) {
                    uniqueStrings = new HashSet<>(Arrays.asList(stringArray));
                }
                // UseLastConsentStatus (default true) is copied into the th_ump_config preferences
                // before consent is requested.
                boolean useLastConsent = RemoteConfigManager2.getInstance().getBoolean("ads", "UseLastConsentStatus", true);
                SharedPreferences sharedPreferences = this.getSharedPreferences("th_ump_config", 0);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putBoolean("use_last_consent_status_enabled", useLastConsent);
                    editor.apply();
                }
                if (!UmpTestConfig.isTestUmpEnabled(this)) {
                    if (uniqueStrings != null) {
                        Logger utilLog = BitmapUtils.LOG;
                        if (!uniqueStrings.contains(Settings.Secure.getString(getContentResolver(), "android_id"))) {
                            isUmpTestDevice = false;
                        }
                    } else {
                        isUmpTestDevice = false;
                    }
                }
                AdsConfig.debugMode = isUmpTestDevice;
                AdsConfig.requestConsent(this, new AdsUmpCallback(this));
                return;
            }
            LOG.debug("Ads ump is disabled, start loading directly");
            // Without UMP, analytics and ad loading start right away, then the ad is tried.
            AnalyticsTracker.getInstance().init();
            AdManager.getInstance().attach(this);
            AdManager.getInstance().startLoading();
            this.tryShowAppOpenAd();
        }
    }

    /**
     * The init-engine screen is shown only when should_show_init_engine is unset or true and
     * launch_times is 0; the flag is then cleared and is_agreement_agreed set, so it appears once.
     * All other cases go to MainActivity. A null preferences object counts as flag true and zero
     * launches. This method does not finish the activity; onAppOpenAdFinished does that after
     * calling it.
     */
    public final void goToNextScreen() {
        SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
        if (sharedPreferences == null || sharedPreferences.getBoolean("should_show_init_engine", true)) {
            SharedPreferences sharedPreferences2 = getSharedPreferences("main", 0);
            int i = sharedPreferences2 == null ? 0 : sharedPreferences2.getInt("launch_times", 0);
            if (i == 0) {
                startActivity(new Intent(this, InitEngineActivity.class));

                SharedPreferences sharedPreferences3 = getSharedPreferences("main", 0);
                SharedPreferences.Editor editor = sharedPreferences3 == null ? null : sharedPreferences3.edit();
                if (editor != null) {
                    editor.putBoolean("should_show_init_engine", false);
                    editor.apply();
                }

                SharedPreferences sharedPreferences5 = getSharedPreferences("main", 0);
                SharedPreferences.Editor editor2 = sharedPreferences5 == null ? null : sharedPreferences5.edit();
                // The fade transition is applied whether or not the agreement flag could be
                // written.
                if (editor2 == null) {
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    return;
                } else {
                    editor2.putBoolean("is_agreement_agreed", true);
                    editor2.apply();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    return;
                }
            }
        }
        DelegateConfig delegateConfig = ApplicationDelegateManager.instance.delegate;

        Intent intent = new Intent(this, MainActivity.class);

        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
