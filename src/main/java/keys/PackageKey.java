package keys;

import java.security.MessageDigest;

/** An app as a cache key (e.g. of its icon): its package name feeds the digest. */
public interface PackageKey {
    void updateDigest(MessageDigest messageDigest);

    String getPackageName();
}
