/*
 * Uses the top and bottom of the insets selected by mask 519 as the view's padding, sets left and
 * right padding to 0, and returns the insets unchanged rather than consumed.
 */
package app.dispatch;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import fancy.lib.main.ui.activity.SuggestOneSaleActivity;

/**
 * Keeps SuggestOneSaleActivity's content clear of the status and navigation bars.
 */
public final class InsetsConsentListener implements OnApplyWindowInsetsListener {

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int flags = SuggestOneSaleActivity.DEFAULT_VALUE;
        Insets borders = insets.getInsets(519);
        view.setPadding(0, borders.top, 0, borders.bottom);
        return insets;
    }
}
