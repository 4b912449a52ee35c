package app.dispatch;

import android.os.Bundle;

import io.bidmachine.media3.exoplayer.drm.DrmSessionManager;

public final class AutoLogFlagSetter implements com.facebook.internal.l_2.a_2, DrmSessionManager.DrmSessionReference {
    /**
     * Returns a Bundle holding the single key and value.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static StringBuilder builderOf(String str) {
        return new StringBuilder().append(str);
    }

    @Override
    public final void e(boolean enabled) {
        if (enabled) {
            // This can only set the flag. A false argument leaves it as it was.
            com.facebook.c_2.n = true;
        }
    }

    @Override
    public void release() {
        DrmSessionManager.DrmSessionReference.a();
    }
}
