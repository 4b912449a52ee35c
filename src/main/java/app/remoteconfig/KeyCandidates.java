/*
 * Builds a ConfigKey whose suffixes list candidates in order: the joined a_b, then a, then b,
 * skipping empty parts. For example, a="us" and b="en" gives us_en, us, en. When both are empty,
 * suffixes stay as the superclass set them.
 */
package app.remoteconfig;

import android.text.TextUtils;

import java.util.ArrayList;

public final class KeyCandidates extends ConfigKey {
    public KeyCandidates(String str, String a, String b, String[] source) {
        super(str, source);

        ArrayList<String> candidates = new ArrayList<String>();

        if (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b)) {
            candidates.add(a + "_" + b);
        }

        if (!TextUtils.isEmpty(a)) {
            candidates.add(a);
        }

        if (!TextUtils.isEmpty(b)) {
            candidates.add(b);
        }

        if (candidates.size() > 0) {
            suffixes = candidates.toArray(new String[0]);
        }
    }
}
