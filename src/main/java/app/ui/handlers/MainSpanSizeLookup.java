/*
 * Gives VideoGroup header rows 3 spans and every other item 1, so on a three-column grid a header
 * takes a whole row.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.GridLayoutManager;

import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;
import model.VideoGroup;

public final class MainSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final VideoCompressMainActivity activity;

    public MainSpanSizeLookup(VideoCompressMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int i) {
        // Reads the adapter's current list on every call, so position i must be valid for the list
        // the adapter holds at that moment.
        return this.activity.gridAdapter.getCurrentList().get(i) instanceof VideoGroup ? 3 : 1;
    }
}
