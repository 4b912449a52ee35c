// Cases of app.dispatch.InsetsConsentListener that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim (from the first commit; trimmed from the holder earlier); they go back when that SDK code joins.
// Not compiled.
public final class InsetsConsentListener implements com.facebook.internal.l_2.a_2, InsetsListener {

    /**
     * Maps 1 to 4 to names. Any other value makes throw null raise a NullPointerException.
     */
    public static String describeStatus(int status) {
        if (status == 1) {
            return "Unknown";
        }
        switch (status) {
            case 2:
                return "NotRequired";
            case 3:
                return "Required";
            case 4:
                return "Obtained";
            default:
                throw null;
        }
    }

    @Override
    public void e(boolean enabled) {
        // The three report handlers are registered only when enabled and k_2.c() both hold.
        if (enabled && com.facebook.k_2.c()) {
            com.facebook.internal.l_2.a(new com.facebook.appevents.w_2(3), com.facebook.internal.l_2.b_2.CrashReport);
            com.facebook.internal.l_2.a(new com.facebook.appevents.x_2(3), com.facebook.internal.l_2.b_2.ErrorReport);
            com.facebook.internal.l_2.a(new com.facebook.appevents.y_2(2), com.facebook.internal.l_2.b_2.AnrReport);
        }
    }
