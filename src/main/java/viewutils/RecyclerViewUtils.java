package viewutils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common set-up of a list.
 */
public final class RecyclerViewUtils {
    private RecyclerViewUtils() {
    }

    /** Sets whether the list takes part in nested scrolling, and its item animator (null: none). */
    public static void configure(RecyclerView recyclerView, boolean nestedScrollingEnabled, RecyclerView.ItemAnimator itemAnimator) {
        recyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
        recyclerView.setItemAnimator(itemAnimator);
    }
}
