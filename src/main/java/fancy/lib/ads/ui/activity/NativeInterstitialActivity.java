/*
 * Shows a native ad full screen as an interstitial, with a close button, and reports the outcome
 * through a Callback. launch stores the callback in DataHolder under a random id and passes that
 * id and the scene id as Intent extras. onCreate restores the callback and closes at once if it is
 * missing. Otherwise it loads the ad when one is ready and reports onShown, or finishes and
 * reports onFailed. Back presses are ignored while canFinish is false, its initial value.
 * onDestroy releases the ad and reports onDismiss.
 */
package fancy.lib.ads.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import ads.AdManager;

import app.transfer.DataHolder;

import fancy.lib.ads.ui.view.CountDownProgressButton;
import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.UUID;

import logging.Logger;

import nativeinterstitial.CloseButtonCallback;
import nativeinterstitial.NativeInterstitialAdListener;

import presenter.BasePresenter2;

public class NativeInterstitialActivity extends AppBaseActivity<BasePresenter2> {
    public static final Logger logger = new Logger("NativeInterstitialActivity");

    /**
     * Non-null only when a ready ad was loaded, which is what gates onDismiss in onDestroy.
     */
    public AdManager.NativeAdLoader ad;
    public NativeInterstitialActivity.Callback callback;
    /**
     * Starts false, so back does nothing until this becomes true.
     */
    public boolean canFinish;

    public ViewGroup adContainer;
    public ViewGroup nativeAdPlaceholder;
    public CountDownProgressButton closeButton;
    public String sceneId;
    public String callbackId;

    public static void launch(Activity context, String sceneId, NativeInterstitialActivity.Callback callback) {
        String callbackId = "native_interstitial://callback/" + UUID.randomUUID();
        DataHolder.getInstance().put(callback, callbackId);

        Intent intent = new Intent(context, NativeInterstitialActivity.class);
        intent.putExtra("scene_id", sceneId);
        intent.putExtra("data_repo_callback_id", callbackId);
        context.startActivity(intent);
    }

    public final int getAdType() {
        // Returns the constant 15, the same value NativeAppOpenActivity returns.
        return 15;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_interstitial);

        View adArea = findViewById(R.id.v_ad_area);
        adContainer = adArea.findViewById(R.id.ll_ad_container);
        nativeAdPlaceholder = adArea.findViewById(R.id.rl_native_ad_placeholder_5);

        closeButton = findViewById(R.id.btn_close);
        // Close clicks go to a CloseButtonCallback built with this activity.
        closeButton.setCallback(new CloseButtonCallback(this));

        sceneId = getIntent().getStringExtra("scene_id");
        callbackId = getIntent().getStringExtra("data_repo_callback_id");

        // The callback is enabled, so back presses never fall through to the default handling;
        // they close the screen only when canFinish is true.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (canFinish) {
                    finish();
                }
            }
        });

        callback = (NativeInterstitialActivity.Callback) DataHolder.getInstance().get(callbackId);
        // A missing callback leaves nobody to notify, so the activity closes without reporting.
        if (callback == null) {
            finish();
            return;
        }

        // On the not-ready path ad stays null, so the caller gets onFailed but no later onDismiss.
        if (AdManager.getInstance().isNativeAdReady()) {
            ad = AdManager.getInstance().loadNativeAd(new NativeInterstitialAdListener(this));
            // Reported as soon as loading was requested, before the ad is known to be visible.
            callback.onShown();
        } else {
            logger.warn("Native ad is not ready, finish directly");
            finish();
            callback.onFailed();
        }
    }

    @Override
    public final void onDestroy() {
        // ad is set only after the callback lookup succeeded, so callback is non-null here.
        // Setting ad to null first keeps onDismiss to one report.
        if (ad != null) {
            ad.destroy();
            ad = null;
            callback.onDismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stores the callback again under the same id, which a recreated activity reads back from
        // its Intent extra.
        DataHolder.getInstance().put(callback, callbackId);
        super.onSaveInstanceState(outState);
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
