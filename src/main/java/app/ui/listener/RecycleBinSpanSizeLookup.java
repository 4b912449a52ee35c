/*
 * Gives the recycle bin photo grid the number of columns each item spans, using the item's view
 * type from the activity's adapter and the layout manager's span count.
 */
package app.ui.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import fancy.lib.similarphoto.ui.activity.SimilarPhotoRecycleBinActivity;

public final class RecycleBinSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SimilarPhotoRecycleBinActivity activity;

    public RecycleBinSpanSizeLookup(SimilarPhotoRecycleBinActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        SimilarPhotoRecycleBinActivity activity = this.activity;
        // Items of view type 2 take the full row, all others a single span
        if (activity.adapter.getItemViewType(position) == 2) {
            return activity.gridLayoutManager.getSpanCount();
        }
        // Any view type other than 2 takes one column, so several such items share a row.
        return 1;
    }
}
