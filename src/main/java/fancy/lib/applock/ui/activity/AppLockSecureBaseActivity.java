package fancy.lib.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.applock.listener.MultiTaskRunnable;

import applockconfig.AppLockConfig;

import fancy.lib.common.ui.activity.AppBaseActivity;

import logging.Logger;

/**
 * Base of the app lock screens: they open only after the PIN or pattern is confirmed, and ask for
 * it again once the app has left the screen (home, or another app in front) for more than 1.5 s.
 * While one of them is in front it marks lastMonitorTime every second, so moving between them
 * does not lock.
 */
public abstract class AppLockSecureBaseActivity<P> extends AppBaseActivity<P> {
    public static final Logger logger = Logger.create(AppLockSecureBaseActivity.class);

    private static final int REQUEST_CODE_CONFIRM_LOCK = 1001;
    private static final long MONITOR_INTERVAL_MS = 1000L;
    private static final long LEAVE_CHECK_DELAY_MS = 2000L;

    /** The lock was confirmed and the app has not left the screen since. */
    public static boolean isUnlocked;
    /** elapsedRealtime of the last sign that an app lock screen was in front. */
    public static long lastMonitorTime;

    /** This screen must confirm the lock before it shows. */
    public boolean needLock = true;
    private boolean confirming;
    /** A screen of this one (setting a password, say) is open and reports back. */
    private boolean waitingForResult;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable monitorTick = new Runnable() {
        @Override
        public void run() {
            lastMonitorTime = SystemClock.elapsedRealtime();
            handler.postDelayed(this, MONITOR_INTERVAL_MS);
        }
    };
    private final Runnable leaveCheck = new MultiTaskRunnable(this, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            confirming = savedInstanceState.getBoolean("confirming");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.removeCallbacks(leaveCheck);
        handler.post(monitorTick);
        if (needLock && !isUnlocked && !confirming) {
            confirming = true;
            Class<?> confirmScreen = AppLockConfig.getLockType(this) == AppLockConfig.LOCK_TYPE_PIN
                    ? ConfirmLockPinActivity.class : ConfirmLockPatternActivity.class;
            startActivityForResult(new Intent(this, confirmScreen), REQUEST_CODE_CONFIRM_LOCK);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(monitorTick);
        lastMonitorTime = SystemClock.elapsedRealtime();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isFinishing() && !confirming && !waitingForResult && shouldLockAfterLeaving()) {
            handler.postDelayed(leaveCheck, LEAVE_CHECK_DELAY_MS);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("confirming", confirming);
    }

    /** False while the screen sent the user elsewhere on purpose (a permission page, an app). */
    protected boolean shouldLockAfterLeaving() {
        return true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        waitingForResult = true;
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        waitingForResult = false;
        if (requestCode != REQUEST_CODE_CONFIRM_LOCK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        confirming = false;
        if (resultCode == RESULT_OK) {
            isUnlocked = true;
            needLock = false;
        } else {
            finish();
        }
    }
}
