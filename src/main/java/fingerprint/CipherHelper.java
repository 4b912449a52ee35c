package fingerprint;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Makes the cipher a fingerprint identification unlocks: AES with a key in the Android key store
 * that needs the user's fingerprint.
 */
public final class CipherHelper {
    static final String KEY_NAME = "app_lock_fingerprint";

    /** The cipher ready to encrypt, or throws when the key store can't give one. */
    public Cipher createCipher(KeyStore keyStore, KeyGenerator keyGenerator) throws Exception {
        keyStore.load(null);
        if (!keyStore.containsAlias(KEY_NAME)) {
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        }
        SecretKey key = (SecretKey) keyStore.getKey(KEY_NAME, null);
        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher;
    }
}
