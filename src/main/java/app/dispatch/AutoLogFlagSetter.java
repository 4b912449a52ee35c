/*
 * Two stateless helpers: one returns a new Bundle with a single string entry, the other a new
 * StringBuilder holding the given string.
 */
package app.dispatch;

import android.os.Bundle;

public final class AutoLogFlagSetter {
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static StringBuilder builderOf(String str) {
        return new StringBuilder().append(str);
    }
}
