package app.dispatch;

import android.view.View;

import fancy.lib.main.ui.activity.SuggestOneSaleActivity;

import geometry.Margins;
import insets.InsetsListener;
import insets.InsetsSnapshot;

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
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets) {
        int flags = SuggestOneSaleActivity.DEFAULT_VALUE;
        Margins borders = insets.impl.getInsets(519);
        // Left and right padding are set to 0, replacing any horizontal padding. The insets are
        // returned as they came.
        view.setPadding(0, borders.top, 0, borders.bottom);
        return insets;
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
}
