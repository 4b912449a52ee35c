/*
 * Presents recycle bin photos as expandable groups: each header shows days left and a tri-state
 * select box, and each child shows a thumbnail with its own checkbox. Selection lives in each
 * group's selectedPhotos set. The listeners attached in PhotoChildViewHolder toggle or open
 * photos, the binders read the set to draw checkbox states, and updateButtons and
 * getSelectedPhotos aggregate it across groups for the activity's delete and restore buttons.
 * Stable ids built from group days and file names keep rows matched across updates.
 */
package recyclebin;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.l_2;
import com.welvelix.common.ui.view.PartialCheckBox;

import androidx.core.content.ContextCompat;

import expandable.adapter.ExpandableAdapter;

import viewholders.ChildViewHolder;
import viewholders.GroupViewHolder;

import models.ExpandableGroupItem;
import models.FlatPosition;

import fancy.lib.common.ui.view.ImageCheckBox;
import fancy.lib.similarphoto.model.RecycleBinPhoto;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoRecycleBinActivity;

import fancysecurity.clean.battery.phonemaster.R;

import inflation.ViewInflater;

import utils.DensityUtils;

import recyclebinmodel.RecycleBinPhotoGroup;

import recyclebinstore.RecycleBinStore;

import viewutils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import logging.Logger;

public final class RecycleBinPhotoAdapter extends ExpandableAdapter {
    /**
     * Link to the hosting activity; while null, updateButtons does nothing and tapping a photo
     * opens nothing.
     */
    public SimilarPhotoRecycleBinActivity.AdapterListener callback;
    /**
     * Flat photo list whose indices the photo viewer receives when a child is tapped.
     */
    public final ArrayList photos = new ArrayList();

    public RecycleBinPhotoAdapter() {
        super(null);
        // Stable ids require getItemId to return the same value for the same group or photo across
        // data changes.
        setHasStableIds(true);
    }

    public final void updateButtons() {
        if (callback != null) {
            ArrayList selectedPhotos = getSelectedPhotos();
            SimilarPhotoRecycleBinActivity recycleBinActivity = callback.activity;
            // Both buttons follow one rule: they are enabled exactly when at least one photo in
            // any group is selected.
            recycleBinActivity.deleteButton.setEnabled(!selectedPhotos.isEmpty());
            recycleBinActivity.restoreButton.setEnabled(!selectedPhotos.isEmpty());
        }
    }

    public final ArrayList getSelectedPhotos() {
        ArrayList arrayList = new ArrayList();
        for (ExpandableGroupItem expandableGroupItem : (List<ExpandableGroupItem>) groupState.groups) {
            RecycleBinPhotoGroup recycleBinPhotoGroupItem = (RecycleBinPhotoGroup) expandableGroupItem;
            arrayList.addAll(recycleBinPhotoGroupItem.selectedPhotos);
        }
        // Orders by size ascending, breaking ties by id: sizes 5, 3, 3 with ids 9, 7, 2 give (3,
        // 2), (3, 7), (5, 9).
        arrayList.sort(Comparator.comparingLong(new RecycleBinPhotoSizeExtractor()).thenComparingLong(new RecycleBinPhotoIdExtractor()));
        return arrayList;
    }

    @Override // expandable.adapter.ExpandableAdapter
    public final void toggleUnexpanded() {
        List expandableGroupItems = (List) groupState.groups;
        if (expandableGroupItems != null) {
            for (int i5 = expandableGroupItems.size() - 1; i5 >= 0; i5--) {
                ExpandableGroupItem expandableGroupItem = (ExpandableGroupItem) expandableGroupItems.get(i5);
                toggleGroup(expandableGroupItem);
            }
        }
    }

    @Override
    public final long getItemId(int i5) {
        FlatPosition flatPosition = groupState.getFlatPosition(i5);
        RecycleBinPhotoGroup recycleBinPhotoGroupItem = (RecycleBinPhotoGroup) ((List) groupState.groups).get(flatPosition.groupIndex);
        // Type 2 is treated as a group header; every other type is looked up as a child photo.
        if (flatPosition.type == 2) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("group://");
            sb2.append(recycleBinPhotoGroupItem.leftDays);
            // The id is the hash of a string key, so it depends only on leftDays for a group or
            // fileName for a photo, not on the row's position.
            return sb2.toString().hashCode();
        } else {
            int i10 = flatPosition.childIndex;
            RecycleBinPhoto recycleBinPhoto = (RecycleBinPhoto) recycleBinPhotoGroupItem.children.get(i10);
            StringBuilder sb3 = new StringBuilder();
            sb3.append("child://");
            sb3.append(recycleBinPhoto.fileName);
            return sb3.toString().hashCode();
        }
    }

    @Override
    public final void bindChildViewHolder(ChildViewHolder childViewHolder, int i5, ExpandableGroupItem expandableGroupItem, int i10) {
        PhotoChildViewHolder holder = (PhotoChildViewHolder) childViewHolder;
        RecycleBinPhotoGroup recycleBinPhotoGroupItem = (RecycleBinPhotoGroup) expandableGroupItem;
        RecycleBinPhoto photo = recycleBinPhotoGroupItem.children.get(i10);
        RequestManager requestManager = Glide.with(holder.photoView.getContext());
        ImageView imageView = holder.photoView;
        Context context = imageView.getContext();
        Logger logger = RecycleBinStore.LOG;
        // The thumbnail is read from the photo's file name inside the recycle bin directory and
        // loaded by Glide into the row's image view.
        requestManager.load(new File(RecycleBinStore.getRecycleBinDir(context), photo.fileName)).into(imageView);
        // The check mark mirrors membership in the group's selected set, which ActionClickListener
        // mode 0 toggles.
        holder.selectCheckBox.setChecked(recycleBinPhotoGroupItem.selectedPhotos.contains(photo));
    }

    @Override
    public final void bindGroupViewHolder(GroupViewHolder groupViewHolder, int i5, ExpandableGroupItem expandableGroupItem) {
        PhotoGroupViewHolder holder = (PhotoGroupViewHolder) groupViewHolder;
        RecycleBinPhotoGroup recycleBinPhotoGroupItem = (RecycleBinPhotoGroup) expandableGroupItem;
        View gapView = holder.gapView;
        TextView daysText = holder.daysText;
        PartialCheckBox selectCheckBox = holder.selectCheckBox;
        // The gap view is gone (8) above the first row and visible (0) everywhere else.
        gapView.setVisibility(i5 == 0 ? 8 : 0);
        // 180 and 360 degrees are the end angles of onExpand and onCollapse, so a rebound header
        // shows the same arrow as after its animation.
        holder.arrowView.setRotation(isGroupAt(i5) ? 180.0f : 360.0f);
        // Groups with three or fewer days left are titled in red.
        daysText.setTextColor(ContextCompat.getColor(daysText.getContext(), recycleBinPhotoGroupItem.leftDays <= 3 ? R.color.th_text_red : R.color.text_title));
        daysText.setText(expandableGroupItem.title);
        HashSet set = recycleBinPhotoGroupItem.selectedPhotos;
        // With 5 children: 2 selected gives state 3, 5 selected gives state 1, and none gives
        // state 2; an empty group has 0 ≥ 0 and gets state 1.
        if (set.size() < recycleBinPhotoGroupItem.children.size() && !set.isEmpty()) {
            selectCheckBox.setCheckState(3);
        } else if (set.size() >= recycleBinPhotoGroupItem.children.size()) {
            selectCheckBox.setCheckState(1);
        } else {
            selectCheckBox.setCheckState(2);
        }
    }

    @Override
    public final ChildViewHolder createChildViewHolder(ViewGroup parent) {
        View inflate = ViewInflater.inflate(parent, R.layout.grid_item_recycled_photo_child, parent, false);
        // The holder keeps this adapter so its click listeners can reach the group state and the
        // callback.
        return new PhotoChildViewHolder(this, inflate);
    }

    @Override
    public final GroupViewHolder createGroupViewHolder(ViewGroup parent) {
        View inflate = ViewInflater.inflate(parent, R.layout.list_item_recycled_photo_group, parent, false);
        return new PhotoGroupViewHolder(inflate);
    }

    public final class PhotoGroupViewHolder extends GroupViewHolder {
        public final TextView daysText = (TextView) itemView.findViewById(R.id.tv_left_days);
        public final PartialCheckBox selectCheckBox = (PartialCheckBox) itemView.findViewById(R.id.pcb_select);
        public final ImageView arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
        public final View gapView = itemView.findViewById(R.id.v_gap);

        public PhotoGroupViewHolder(View view) {
            super(view);
            selectCheckBox.setOnClickListener(new l_2(this, 1));
            ViewUtils.expandTouchArea(DensityUtils.dpToPx(10.0F), selectCheckBox);
        }

        @Override
        public final void onCollapse() {
            Property property = View.ROTATION;
            // Rotates the arrow from 180 to 360 degrees over 300 ms, the reverse of onExpand.
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, property, new float[]{180.0F, 360.0F});
            animator.setDuration(300L);
            animator.start();
        }

        @Override
        public final void onExpand() {
            Property property = View.ROTATION;
            ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, property, new float[]{360.0F, 180.0F});
            animator.setDuration(300L);
            animator.start();
        }
    }

    public static final class PhotoChildViewHolder extends ChildViewHolder {
        // Adapter that created this holder, used by the click listeners
        public final RecycleBinPhotoAdapter adapter;
        public final ImageView photoView = (ImageView) itemView.findViewById(R.id.iv_recycled_photo);
        public final ImageCheckBox selectCheckBox = (ImageCheckBox) itemView.findViewById(R.id.cb_select);

        public PhotoChildViewHolder(RecycleBinPhotoAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            // A tap on the row opens the photo through RecycleBinClickListener mode 0, while a tap
            // on the checkbox toggles selection through ActionClickListener mode 0.
            itemView.setOnClickListener(new RecycleBinClickListener(this, 0));
            selectCheckBox.setOnClickListener(new ActionClickListener(this, 0));
            ViewUtils.expandTouchArea(DensityUtils.dpToPx(10.0F), selectCheckBox);
        }
    }
}
