/*
 * Moves the sale screen's close button and claim view clear of the system bars whenever window
 * insets arrive.
 */
package app.listeners2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fancy.lib.main.ui.activity.ChristmasSaleActivity;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import utils.DensityUtils;

public final class InsetsMarginListener implements OnApplyWindowInsetsListener {
    public final ChristmasSaleActivity activity;
    public final ConstraintLayout.LayoutParams margins;
    /**
     * Top margin from the layout, to which the top inset is added each time; it is kept apart so
     * repeated inset passes do not pile up.
     */
    public final int baseMargin;

    public InsetsMarginListener(ChristmasSaleActivity christmasSaleActivity, ConstraintLayout.LayoutParams layoutParams, int i) {
        this.activity = christmasSaleActivity;
        this.margins = layoutParams;
        this.baseMargin = i;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        ChristmasSaleActivity christmasSaleActivity = this.activity;
        int i = ChristmasSaleActivity.UNUSED_INDEX;
        Insets edges = windowInsets.getInsets(519);
        int i2 = edges.top;
        ConstraintLayout.LayoutParams layoutParams = this.margins;
        // For example, a 24-pixel top inset on a base margin of 16 gives a top margin of 40.
        layoutParams.topMargin = i2 + this.baseMargin;
        christmasSaleActivity.closeButton.setLayoutParams(layoutParams);
        christmasSaleActivity.claimView.setPadding(0, 0, 0, DensityUtils.dpToPx(20.0f) + edges.bottom);
        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
