/*
 * Handles a click whose job is chosen by kind. Kind 1 toggles a recycle bin group's photo
 * selection, then refreshes the group row, its child rows when expanded, and the adapter's
 * buttons. Kind 2 closes a widget function screen. Any other kind throws on click.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import android.view.View;

import java.util.HashSet;

import fancy.lib.widget.activity.WidgetFunctionActivity;
import recyclebin.RecycleBinPhotoAdapter;
import recyclebinmodel.RecycleBinPhotoGroup;

/**
 * Click listener; kind picks the job and the target's type.
 */
public final class l_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // A recycle bin group's checkbox: selects all of the group's photos, or clears the
                // selection when all are selected already.
                RecycleBinPhotoAdapter.PhotoGroupViewHolder holder = (RecycleBinPhotoAdapter.PhotoGroupViewHolder) target;
                RecycleBinPhotoAdapter adapter = (RecycleBinPhotoAdapter) holder.adapter;
                int position = holder.getBindingAdapterPosition();
                // getBindingAdapterPosition gives -1 (NO_POSITION) while the holder is not bound
                // to the adapter, so such a click does nothing.
                if (adapter == null || position < 0) {
                    return;
                }
                RecycleBinPhotoGroup group = (RecycleBinPhotoGroup) adapter.getGroup(position);
                HashSet set = group.selectedPhotos;
                // Because the test is >= rather than ==, 5 selected of 5 children clears the
                // selection, while 3 selected of 5 fills it to all 5.
                if (set.size() >= group.children.size()) {
                    set.clear();
                } else {
                    set.addAll(group.children);
                }
                adapter.notifyItemChanged(position, 1);
                if (adapter.isGroupExpanded(group)) {
                    // Children sit right after their group row, so a group at position 7 with 4
                    // children refreshes rows 8 to 11 with the same payload, 1.
                    adapter.notifyItemRangeChanged(position + 1, group.children.size(), 1);
                }
                adapter.updateButtons();
                return;
            }
            case 2:
                ((WidgetFunctionActivity) target).finish();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
