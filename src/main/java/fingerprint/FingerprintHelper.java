package fingerprint;

import app.handler.FingerprintCallback;
import crypto.CryptoState;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import logging.Logger;

/**
 * Holds the state for built-in fingerprint auth. Fields start as null or false, and nothing here
 * sets them.
 */
public final class FingerprintHelper {
    public static final Logger TAG = new Logger("BuiltInFingerprint");
    public CryptoState cryptoState;
    public boolean initialized;
    public Cipher cipher;
    public CipherHelper cipherHelper;
    public AuthCallback authCallback;
    public FingerprintCallback fingerprintCallback;
    public KeyStore keyStore;
    public KeyGenerator keyGenerator;

}
