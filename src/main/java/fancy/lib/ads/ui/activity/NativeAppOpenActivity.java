/*
 * Shows a native ad full screen as an app-open ad and reports the outcome through a Callback.
 * launch stores the callback in DataHolder under a random id and passes that id and the scene id
 * as Intent extras. onCreate looks the callback up, closes at once if it is missing, and then
 * either starts loading the ad or finishes and reports onFailed. While the ad is shown, the top
 * bar stays in a loading state for a remotely configured time, and back presses are ignored until
 * topBar.finished is true. onDestroy releases the ad and reports onDismiss.
 */
package fancy.lib.ads.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import fancysecurity.clean.battery.phonemaster.R;

import ads.AdManager;

import adutils.AdUtils;

import app.dispatch.BrowserSettingsHolder;

import app.remoteconfig.RemoteConfigManager2;

import app.transfer.DataHolder;

import fancy.lib.ads.ui.view.NativeAppOpenTopBar;
import fancy.lib.common.ui.activity.AppBaseActivity;

import java.util.UUID;

import logging.Logger;

import nativeappopen.NativeAppOpenAdListener;

import presenter.BasePresenter2;

import app.loader.StartupRunnable;

public class NativeAppOpenActivity extends AppBaseActivity<BasePresenter2> {
    public static final Logger logger = new Logger("NativeAppOpenActivity");

    /**
     * Set only when a native ad was ready. Its being non-null is what lets onDestroy report
     * onDismiss.
     */
    public AdManager.NativeAdLoader ad;
    public NativeAppOpenActivity.Callback callback;

    public ViewGroup adContainer;
    public ViewGroup nativeAdPlaceholder;
    public NativeAppOpenTopBar topBar;
    public String sceneId;
    public String callbackId;

    public static void launch(Activity context, String sceneId, NativeAppOpenActivity.Callback callback) {
        String callbackId = "native_app_open://callback/" + UUID.randomUUID();
        DataHolder.getInstance().put(callback, callbackId);

        Intent intent = new Intent(context, NativeAppOpenActivity.class);
        intent.putExtra("scene_id", sceneId);
        intent.putExtra("data_repo_callback_id", callbackId);
        context.startActivity(intent);
    }

    public final View getRootView() {
        return findViewById(R.id.root_view);
    }

    public final int getAdType() {
        // Returns the constant 15, the same value NativeInterstitialActivity returns.
        return 15;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0); // no ani
        super.onCreate(savedInstanceState);
        setContentView(fancysecurity.clean.battery.phonemaster.R.layout.activity_native_app_open);

        View adArea = findViewById(fancysecurity.clean.battery.phonemaster.R.id.v_ad_area);
        adContainer = adArea.findViewById(fancysecurity.clean.battery.phonemaster.R.id.ll_ad_container);
        nativeAdPlaceholder = adArea.findViewById(fancysecurity.clean.battery.phonemaster.R.id.rl_native_ad_placeholder_5);
        topBar = findViewById(fancysecurity.clean.battery.phonemaster.R.id.top_bar);
        // The top bar reports to a BrowserSettingsHolder built with this activity.
        topBar.setCallback(new BrowserSettingsHolder(this));

        sceneId = getIntent().getStringExtra("scene_id");
        callbackId = getIntent().getStringExtra("data_repo_callback_id");

        // Registered before the callback check, so back handling is in place even on the
        // early-finish paths.
        getOnBackPressedDispatcher().addCallback(this, new NativeAppOpenBackPressedCallback(true));

        callback = (NativeAppOpenActivity.Callback) DataHolder.getInstance().get(callbackId);
        // With no callback there is nobody to notify, so the activity just closes.
        if (callback == null) {
            finish();
            return;
        }

        // When no ad is ready, ad stays null, so onDestroy will not also report onDismiss. The
        // failure path reports only onFailed.
        if (AdManager.getInstance().isNativeAdReady()) {
            ad = AdManager.getInstance().loadNativeAd(new NativeAppOpenAdListener(this));

            Logger adsLogger = AdUtils.logger;
            // The default is 3000, used as the postDelayed delay in milliseconds. With no remote
            // value, the loading state lasts 3 seconds.
            long loadingDuration = RemoteConfigManager2.getInstance().getLong(3000L, "ads", "NativeAppOpenLoadingDuration");
            // Keep the top bar in its loading state for the configured duration
            topBar.continueView.setVisibility(View.INVISIBLE);
            topBar.progressBar.setVisibility(View.VISIBLE);
            topBar.nextView.setVisibility(View.GONE);
            topBar.finished = false;
            // The runnable, built with the top bar and the constant 1, runs on the top bar after
            // loadingDuration milliseconds.
            topBar.postDelayed(new StartupRunnable(topBar, 1), loadingDuration);
            // Reported right after loading was requested, not after the ad has rendered.
            callback.onShown();
        } else {
            logger.warn("Native ad is not ready, finish directly");
            finish();
            callback.onFailed();
        }
    }

    @Override
    public final void onDestroy() {
        // callback is non-null here because ad is set only after the callback lookup succeeded.
        // Setting ad to null first keeps onDismiss from being reported twice.
        if (ad != null) {
            ad.destroy();
            ad = null;
            callback.onDismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stores the callback again under the same id. A recreated activity reads that id from the
        // unchanged Intent extra.
        DataHolder.getInstance().put(callback, callbackId);
        super.onSaveInstanceState(outState);
    }

    /** Back leaves only once the top bar's loading time is over. */
    public class NativeAppOpenBackPressedCallback extends OnBackPressedCallback {
        public NativeAppOpenBackPressedCallback(boolean enabled) {
            super(enabled);
        }

        @Override
        public final void handleOnBackPressed() {
            // While finished is false the press is swallowed: this callback is enabled, so the
            // system's default back handling does not run either.
            if (topBar.finished) {
                finish();
            }
        }
    }

    /**
     * onFailed means no ad was ready, onShown means loading started, and onDismiss means the
     * activity was destroyed while holding an ad.
     */
    public interface Callback {
        void onFailed();

        void onShown();

        void onDismiss();
    }
}
