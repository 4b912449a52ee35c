/*
 * Handles taps for a recycle bin photo row and for a flashlight screen, choosing the action by the
 * mode given at construction. In mode 0 the tapped child is resolved through the adapter's group
 * state to its photo, which is then shown in a photo viewer opened on the adapter's activity. Any
 * other mode toggles the flashlight of the target activity.
 */
package recyclebin;

import android.view.View;

import fancy.lib.similarphoto.model.RecycleBinPhoto;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoRecycleBinActivity;
import fancy.lib.toolbar.ui.activity.FlashlightActivity;

import java.util.List;

import app.ui.dialog.PhotoViewFragment;

import logging.Logger;

import models.ExpandableGroupItem;
import models.FlatPosition;

import recyclebinmodel.RecycleBinPhotoGroup;

public final class RecycleBinClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Holder or activity that the chosen branch casts and acts on.
     */
    public final Object target;

    public RecycleBinClickListener(Object obj, int i5) {
        this.mode = i5;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // 0: open the tapped recycled photo, otherwise flashlight page click
        switch (this.mode) {
            case 0:
                RecycleBinPhotoAdapter.PhotoChildViewHolder childViewHolder = (RecycleBinPhotoAdapter.PhotoChildViewHolder) target;
                RecycleBinPhotoAdapter adapter = childViewHolder.adapter;
                int bindingAdapterPosition = childViewHolder.getBindingAdapterPosition();
                FlatPosition position = adapter.groupState.getFlatPosition(bindingAdapterPosition);
                ExpandableGroupItem expandableGroupItem = (ExpandableGroupItem) ((List) adapter.groupState.groups).get(position.groupIndex);
                RecycleBinPhotoGroup recycleBinPhotoGroupItem = (RecycleBinPhotoGroup) expandableGroupItem;
                if (recycleBinPhotoGroupItem != null) {
                    int i5 = position.childIndex;
                    RecycleBinPhoto photo = (RecycleBinPhoto) recycleBinPhotoGroupItem.children.get(i5);
                    if (photo != null) {
                        SimilarPhotoRecycleBinActivity.AdapterListener adapterListener = adapter.callback;
                        if (adapterListener != null) {
                            // The viewer gets the photo's index in the adapter's flat photos list,
                            // not its child index within the group; indexOf matches by equals, so
                            // the photo must be in that list for a valid index. Nothing opens
                            // while no callback is set.
                            PhotoViewFragment.show(adapterListener.activity, adapter.photos.indexOf(photo), null);
                        }
                    }
                }
                break;
            default:
                FlashlightActivity flashlightActivity = (FlashlightActivity) target;
                Logger logger = FlashlightActivity.LOG;
                flashlightActivity.toggleFlashlight();
                break;
        }
    }
}
