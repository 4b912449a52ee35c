/*
 * Gives the similar-photo grid the number of columns each item spans, reading the item's view type
 * from the activity's adapter and the column count from its layout manager.
 */
package app.ui.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import fancy.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

public final class PhotoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SimilarPhotoMainActivity activity;

    public PhotoSpanSizeLookup(SimilarPhotoMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int pos) {
        SimilarPhotoMainActivity activity = this.activity;
        // Items of view type 2 take a single span, all others the full row
        if (activity.adapter.getItemViewType(pos) == 2) {
            return 1;
        }
        // With a span count of 3, an item of type 2 takes 1 column and any other item takes all 3.
        return activity.gridLayoutManager.getSpanCount();
    }
}
