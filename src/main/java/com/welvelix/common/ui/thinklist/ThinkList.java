package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;

/**
 * A vertical list of ThinkItem rows, taken from a ThinkItemAdapter.
 */
public class ThinkList extends LinearLayout {
    public ThinkItemAdapter adapter;

    public ThinkList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Replaces the rows with the adapter's items; each item learns its position. */
    public void setAdapter(ThinkItemAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int index = 0; index < adapter.items.size(); index++) {
            ThinkItem item = adapter.items.get(index);
            item.position = index;
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
