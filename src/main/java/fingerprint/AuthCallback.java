/*
 * Turns each of the three system fingerprint outcomes into one call on the app's
 * FingerprintCallback.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import app.handler.FingerprintCallback;

/**
 * Passes the system's fingerprint results on to a FingerprintCallback.
 */
public final class AuthCallback extends FingerprintManager.AuthenticationCallback {
    private final FingerprintCallback callback;

    public AuthCallback(FingerprintCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onIdentifySucceeded();
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onIdentifyFailed();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Only the error message is passed on; errorCode is dropped.
        callback.onIdentifyError(errString);
    }
}
