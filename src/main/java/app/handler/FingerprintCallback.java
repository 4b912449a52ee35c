package app.handler;

/**
 * Result of one fingerprint identification.
 */
public interface FingerprintCallback {
    void onIdentifySucceeded();

    /** A finger was read but not recognised; identification goes on. */
    void onIdentifyFailed();

    /** Identification stopped (too many attempts, cancelled, no hardware). */
    void onIdentifyError(CharSequence message);
}
