/*
 * Lays out items like a normal linear layout manager but reports that it cannot scroll vertically,
 * so a list using it never scrolls vertically.
 */
package app.listeners2;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollableLinearLayoutManager extends LinearLayoutManager {
    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    public NonScrollableLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
