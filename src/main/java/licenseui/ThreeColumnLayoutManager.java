package licenseui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lays the price options out three to a row.
 */
public final class ThreeColumnLayoutManager extends GridLayoutManager {
    public ThreeColumnLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, 3, orientation, reverseLayout);
    }
}
