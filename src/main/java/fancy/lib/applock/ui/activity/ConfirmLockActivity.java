package fancy.lib.applock.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import app.applock.listener.BackgroundTaskRunnable;

import applockconfig.AppLockConfig;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import fingerprint.FingerprintHelper;

import logging.Logger;

/**
 * Base of the screens that confirm the app lock PIN or pattern before an app lock screen opens.
 * A confirmed lock ends with RESULT_OK; leaving ends with RESULT_CANCELED. Where enabled, a
 * fingerprint confirms it too.
 */
public abstract class ConfirmLockActivity extends AppBaseActivity<Object> {
    public static final Logger logger = Logger.create(ConfirmLockActivity.class);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable startFingerprint = new BackgroundTaskRunnable(this, 0);
    private boolean useFingerprint;

    /** The area that shows the fingerprint hint, or null. */
    public abstract ViewGroup getFingerprintContainer();

    /** The entered PIN or pattern (or the fingerprint) was right. */
    public void onConfirmSucceeded() {
        logger.debug("Lock confirmed");
        AppLockSecureBaseActivity.isUnlocked = true;
        setResult(RESULT_OK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        useFingerprint = AppLockConfig.isFingerprintUnlockEnabled(this) && FingerprintHelper.getInstance(this).isAvailable();
        ViewGroup container = getFingerprintContainer();
        if (container != null) {
            container.setVisibility(useFingerprint ? View.VISIBLE : View.GONE);
        }
        if (useFingerprint) {
            handler.postDelayed(startFingerprint, 500L);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(startFingerprint);
        if (useFingerprint) {
            FingerprintHelper.getInstance(this).cancelIdentify();
        }
        super.onPause();
    }

    /** Results of the fingerprint identification started by BackgroundTaskRunnable. */
    public static final class FingerprintCallback implements app.handler.FingerprintCallback {
        public final ConfirmLockActivity activity;

        public FingerprintCallback(ConfirmLockActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onIdentifySucceeded() {
            if (!activity.isFinishing()) {
                activity.onConfirmSucceeded();
                activity.finish();
            }
        }

        @Override
        public void onIdentifyFailed() {
            ViewGroup container = activity.getFingerprintContainer();
            if (container != null) {
                container.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
            }
        }

        @Override
        public void onIdentifyError(CharSequence message) {
            logger.debug("Fingerprint identify stopped: " + message);
        }
    }
}
