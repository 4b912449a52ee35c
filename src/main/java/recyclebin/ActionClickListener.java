/*
 * Dispatches a click to one of several actions chosen by the mode passed at construction, casting
 * the stored target to the type that mode expects. Mode 0 toggles a photo's selection in the
 * recycle bin photo adapter, then refreshes that child row, its group header and the delete and
 * restore buttons. Modes 1 and 2 open another screen and send an analytics event, while mode 3 and
 * every other value finish the target activity. A target of the wrong type for its mode fails with
 * a ClassCastException when the view is clicked.
 */
package recyclebin;

import android.content.Intent;
import android.view.View;

import fancy.lib.devicestatus.ui.activity.DeviceStatusActivity;
import fancy.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import fancy.lib.similarphoto.model.RecycleBinPhoto;
import fancy.lib.toolbar.ui.activity.ToolbarSettingActivity;
import fancy.lib.widget.activity.WidgetFunctionActivity;
import fancy.lib.widget.activity.WidgetManualGuideActivity;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import java.util.HashSet;
import java.util.List;

import analytics.AnalyticsTracker;

import logging.Logger;

import models.ExpandableGroupItem;
import models.FlatPosition;

import recyclebinmodel.RecycleBinPhotoGroup;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 runs the default branch.
     */
    public final int mode;
    /**
     * Object the chosen branch casts and acts on; its type must match the mode, for example a
     * PhotoChildViewHolder for mode 0.
     */
    public final Object target;

    public ActionClickListener(Object obj, int i5) {
        this.mode = i5;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Toggle the selection of the tapped photo and refresh it and its group header
                RecycleBinPhotoAdapter.PhotoChildViewHolder childViewHolder = (RecycleBinPhotoAdapter.PhotoChildViewHolder) target;
                RecycleBinPhotoAdapter adapter = childViewHolder.adapter;
                int bindingAdapterPosition = childViewHolder.getBindingAdapterPosition();
                // Maps the holder's flat adapter position to the index of its group and the
                // child's index within that group.
                FlatPosition position = adapter.groupState.getFlatPosition(bindingAdapterPosition);
                ExpandableGroupItem expandableGroupItem = (ExpandableGroupItem) ((List) adapter.groupState.groups).get(position.groupIndex);
                RecycleBinPhotoGroup recycleBinPhotoGroupItem = (RecycleBinPhotoGroup) expandableGroupItem;
                if (recycleBinPhotoGroupItem != null) {
                    HashSet set = recycleBinPhotoGroupItem.selectedPhotos;
                    int i5 = position.childIndex;
                    RecycleBinPhoto photo = (RecycleBinPhoto) recycleBinPhotoGroupItem.children.get(i5);
                    if (photo != null) {
                        // Membership in the group's selected set is the whole selection state; the
                        // child binder, the group checkbox and the button update all read it.
                        if (!set.contains(photo)) {
                            set.add(photo);
                        } else {
                            set.remove(photo);
                        }
                        adapter.notifyItemChanged(bindingAdapterPosition, 1);
                        // The group header sits just before its first child, so header position =
                        // child position − child index − 1; a child at position 7 with child index
                        // 2 gives header position 4, which is rebound so its tri-state checkbox
                        // matches the new selection.
                        adapter.notifyItemChanged(bindingAdapterPosition - position.childIndex - 1, 1);
                        // Re-evaluates the delete and restore buttons from the selection total
                        // across all groups.
                        adapter.updateButtons();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                WidgetFunctionActivity widgetFunctionActivity = (WidgetFunctionActivity) target;
                int i10 = WidgetFunctionActivity.DEFAULT_FLAG;
                int i11 = WidgetManualGuideActivity.DEFAULT_FLAG;
                widgetFunctionActivity.startActivity(new Intent(widgetFunctionActivity, WidgetManualGuideActivity.class));
                AnalyticsTracker.getInstance().sendEvent("click_more_in_widget_function", null);
                return;
            case 2:
                DeviceStatusActivity deviceStatusActivity = (DeviceStatusActivity) target;
                Logger logger = DeviceStatusActivity.LOG;
                deviceStatusActivity.startActivity(new Intent(deviceStatusActivity, PrepareScanJunkActivity.class));
                AnalyticsTracker.getInstance().sendEvent("click_clean_in_device_status", null);
                return;
            case 3:
                ToolbarSettingActivity toolbarSettingActivity = (ToolbarSettingActivity) target;
                int i12 = ToolbarSettingActivity.DEFAULT_FLAG;
                toolbarSettingActivity.finish();
                return;
            default:
                WifiSecurityWhiteListActivity wifiSecurityWhiteListActivity = (WifiSecurityWhiteListActivity) target;
                int i13 = WifiSecurityWhiteListActivity.DEFAULT_FLAG;
                wifiSecurityWhiteListActivity.finish();
                return;
        }
    }
}
