// Cases of app.dispatch.AutoLogFlagSetter that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (implements com.facebook.internal.l_2.a_2 (e) and DrmSessionManager.DrmSessionReference (release).)
import io.bidmachine.media3.exoplayer.drm.DrmSessionManager;

public final class AutoLogFlagSetter implements com.facebook.internal.l_2.a_2, DrmSessionManager.DrmSessionReference {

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
