/*
 * Keeps one helper per process that checks for and runs fingerprint authentication. isAvailable()
 * requires a sensor and an enrolled finger, then builds a key-store cipher once. startIdentify()
 * drops any attempt in progress and passes a fresh CryptoObject around that cipher to
 * FingerprintManager.authenticate, reporting through an AuthCallback that wraps the caller's
 * callback. cryptoState, fingerprintCallback and authCallback describe the attempt in flight, and
 * cancelIdentify() clears them together.
 */
package fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import app.handler.FingerprintCallback;
import crypto.CryptoState;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import logging.Logger;

/**
 * Fingerprint unlock with the device's built-in sensor: identifies the user's finger against a
 * key in the Android key store. Available only with the hardware, an enrolled finger and the key
 * store.
 */
public final class FingerprintHelper {
    public static final Logger TAG = new Logger("BuiltInFingerprint");

    @SuppressLint("StaticFieldLeak")
    private static volatile FingerprintHelper instance;

    public CryptoState cryptoState;
    public boolean initialized;
    public Cipher cipher;
    public CipherHelper cipherHelper;
    public AuthCallback authCallback;
    public FingerprintCallback fingerprintCallback;
    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    private final Context context;
    private final FingerprintManager fingerprintManager;

    private FingerprintHelper(Context context) {
        // Only the application context is kept, so the static instance does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        // getSystemService may return null on devices without the fingerprint service;
        // isAvailable() checks for that.
        fingerprintManager = (FingerprintManager) this.context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static FingerprintHelper getInstance(Context context) {
        // Uses double-checked locking on a volatile field, so one instance is created even under
        // concurrent first calls. The context passed on later calls is ignored.
        if (instance == null) {
            synchronized (FingerprintHelper.class) {
                if (instance == null) {
                    instance = new FingerprintHelper(context);
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public boolean isAvailable() {
        try {
            // The && chain stops early, so init() only runs once hardware and an enrolled finger
            // are confirmed. A SecurityException, such as one from a missing permission, reports
            // the feature as unavailable instead of propagating.
            return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints() && init();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Sets up the key and the cipher once; false when the key store can't. */
    private boolean init() {
        // A success is cached through initialized. After a failure the flag stays false, so the
        // next call tries the key store again.
        if (!initialized) {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                cipherHelper = new CipherHelper();
                cipher = cipherHelper.createCipher(keyStore, keyGenerator);
                initialized = true;
            } catch (Exception e) {
                TAG.error("Fingerprint key store unavailable", e);
            }
        }
        return initialized;
    }

    /** Starts identifying; the result goes to callback. A running identification is cancelled first. */
    @SuppressLint("MissingPermission")
    public void startIdentify(FingerprintCallback callback) {
        // Cancelling first keeps a previous attempt from reporting to its callback after the new
        // one starts.
        cancelIdentify();
        if (!isAvailable()) {
            // The error is delivered synchronously with a null argument, and no attempt state is
            // kept.
            callback.onIdentifyError(null);
            return;
        }
        fingerprintCallback = callback;
        authCallback = new AuthCallback(callback);
        cryptoState = new CryptoState(new FingerprintManager.CryptoObject(cipher));
        fingerprintManager.authenticate(cryptoState.cryptoObject, cryptoState.cancellationSignal, 0, authCallback, null);
    }

    public void cancelIdentify() {
        // The null check makes repeated cancels a no-op.
        if (cryptoState != null) {
            cryptoState.cancel();
            cryptoState = null;
        }
        fingerprintCallback = null;
        authCallback = null;
    }
}
