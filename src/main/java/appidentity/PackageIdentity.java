/*
 * Identifies an app by display name and package name, and derives a sort key from the upper-cased
 * name through StringUtils.getSortKey. Equality, hashing, getPackageName and the digest fed
 * through PackageKey all use the package name alone, so two entries with different names but one
 * package count as the same.
 */
package appidentity;

import app.dispatch.StringUtils;

import encoding.Charsets;

import java.security.MessageDigest;
import java.util.Locale;

import keys.PackageKey;

public class PackageIdentity implements PackageKey {
    public final String name;
    public final String packageName;
    public final String key;

    /**
     * Mutable counters, zero at construction and left out of equals and hashCode.
     */
    public int usageCount = 0;
    public int flagCount = 0;

    public PackageIdentity(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;

        // Upper-cases with the default locale, so the key can differ between device locales.
        String upperCase = name.toUpperCase(Locale.getDefault());
        String sortKey = StringUtils.getSortKey(upperCase);
        // Keys that do not start with a letter are grouped under "#".
        if (sortKey != null && !sortKey.isEmpty() && !Character.isLetter(sortKey.charAt(0))) {
            sortKey = "#".concat(sortKey);
        }
        // A null sort key falls back to the raw name; an empty one is kept as is.
        if (sortKey != null) {
            this.key = sortKey;
        } else {
            this.key = name;
        }
    }

    @Override // PackageKey
    public final void updateDigest(MessageDigest messageDigest) {
        String packageName = this.packageName;
        // A null package name adds nothing to the digest rather than throwing.
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(Charsets.KEY_CHARSET));
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PackageIdentity)) {
            return false;
        }
        return this.packageName.equals(((PackageIdentity) obj).packageName);
    }

    @Override
    public final String getPackageName() {
        return this.packageName;
    }

    /**
     * Must stay consistent with equals, which also uses only packageName.
     */
    @Override
    public final int hashCode() {
        return this.packageName.hashCode();
    }
}
