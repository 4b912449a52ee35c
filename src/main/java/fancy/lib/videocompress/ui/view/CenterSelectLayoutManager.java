package fancy.lib.videocompress.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal layout manager of the preview's thumbnail strip. It pads the list so that the first
 * and the last thumbnail can reach the middle, and tells which thumbnail is nearest the middle.
 */
public final class CenterSelectLayoutManager extends LinearLayoutManager {
    /** Width of one thumbnail, known after the first layout. */
    public int itemWidth;
    private RecyclerView recyclerView;

    public CenterSelectLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        view.setClipToPadding(false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (getChildCount() == 0 || recyclerView == null) {
            return;
        }
        itemWidth = getDecoratedMeasuredWidth(getChildAt(0));
        final int side = Math.max(0, (getWidth() - itemWidth) / 2);
        if (getPaddingLeft() != side || getPaddingRight() != side) {
            final RecyclerView view = recyclerView;
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setPadding(side, view.getPaddingTop(), side, view.getPaddingBottom());
                    // Laid out again, the strip would keep its first position; the first
                    // thumbnail, the one previewed, goes to the middle.
                    scrollToPositionWithOffset(0, 0);
                }
            });
        }
    }

    /** Adapter position of the thumbnail nearest the middle; 0 before the first layout. */
    public int findCenterPosition() {
        int center = getWidth() / 2;
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }
}
