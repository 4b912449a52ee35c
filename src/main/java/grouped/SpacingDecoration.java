/*
 * Adds the same spacing on the left, right and bottom of every item, plus on the top of the item
 * at adapter position 0. Adjacent items are therefore separated by one gap instead of two.
 */
package grouped;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    
    public final int spacing;
    
    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }
    
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int spacing = this.spacing;
        rect.left = spacing;
        rect.right = spacing;
        rect.bottom = spacing;
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            rect.top = spacing;
        }
    }
}
