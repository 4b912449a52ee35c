package app.applock.core;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way hashes of the lock PIN and pattern. Only the hash is stored; an entry is checked by
 * hashing it again and comparing.
 */
public final class LockPasswordHelper {

    /** Key of the stored (encrypted) security-question answer. */
    public static final String ANSWER_KEY = "app_lock_security_answer";

    private LockPasswordHelper() {
    }

    /** Upper-case hex of SHA-1 followed by MD5 of the UTF-8 text, 72 characters. */
    public static String hash(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return toHex(digest("SHA-1", bytes)) + toHex(digest("MD5", bytes));
    }

    public static String encodePin(String pin) {
        return pin == null ? null : hash(pin);
    }

    /** False for an empty entry or when no hash is stored. */
    public static boolean matches(String input, String storedHash) {
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(storedHash)) {
            return false;
        }
        return hash(input).equalsIgnoreCase(storedHash);
    }

    private static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
