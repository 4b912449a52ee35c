/*
 * Lays out groups of similar photos as one flat list in which each group takes one header position
 * followed by one position per photo; locate maps a flat position back to a group and photo index.
 * Selection lives in each group's selectedPhotos. selectedCount and selectedSize are rebuilt from
 * all groups by recount after setGroups and selectAll, and are moved by one photo on each tap.
 * Every change ends with notifySelectionChanged, so the listener always gets the current totals.
 */
package recyclebin;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import fancy.lib.common.ui.view.ImageCheckBox;
import fancysecurity.clean.battery.phonemaster.R;
import photomodel.PhotoGroupItem;
import photomodel.PhotoItem;

/**
 * Grid of similar-photo groups: a full-width header per group (type 1) then its photos (type 2),
 * each with a check box. selectedCount and selectedSize follow the selection; the listener hears
 * every change.
 */
public final class SimilarPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Hears selection changes. */
    public interface SelectionListener {
        void onSelectionChanged(int count, long size);
    }

    public final List<PhotoGroupItem> groups = new ArrayList<>();
    public int selectedCount;
    public long selectedSize;
    public SelectionListener listener;

    public void setGroups(List<PhotoGroupItem> list) {
        groups.clear();
        groups.addAll(list);
        // Totals are rebuilt before notifying, so the listener gets the new list's selection and
        // not the old one's.
        recount();
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public PhotoGroupItem getGroup(int groupIndex) {
        return groups.get(groupIndex);
    }

    public HashSet<PhotoItem> getSelectedPhotos() {
        // The selections of all groups are merged into one set, so a photo present in two groups'
        // selections appears once.
        HashSet<PhotoItem> selected = new HashSet<>();
        for (PhotoGroupItem group : groups) {
            selected.addAll(group.selectedPhotos);
        }
        return selected;
    }

    /** Selects every photo but the best of each group. */
    public void selectAll() {
        for (PhotoGroupItem group : groups) {
            group.selectAllButBest();
        }
        recount();
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public void notifySelectionChanged() {
        if (listener != null) {
            listener.onSelectionChanged(selectedCount, selectedSize);
        }
    }

    private void recount() {
        selectedCount = 0;
        selectedSize = 0;
        // Works from the merged set, so a photo selected in two groups is counted and sized once.
        for (PhotoItem photo : getSelectedPhotos()) {
            selectedCount++;
            selectedSize += photo.size;
        }
    }

    /** {group index, photo index or -1 for the header} of an adapter position. */
    private int[] locate(int position) {
        // Each group spans 1 + photos.size() positions. With group sizes 3 and 2, locate(5) passes
        // group 0 (5 > 3, so 5 − 4 = 1) and then gives {1, 0} in group 1, while locate(4) gives
        // {1, -1}, the header of group 1.
        for (int g = 0; g < groups.size(); g++) {
            int size = groups.get(g).photos.size();
            if (position == 0) {
                return new int[]{g, -1};
            }
            if (position <= size) {
                return new int[]{g, position - 1};
            }
            position -= size + 1;
        }
        // Reached for a position at or past getItemCount, or for any position when there are no
        // groups.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 for a header and 2 for a photo; onCreateViewHolder builds its views by these values.
        return locate(position)[1] < 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // Uses the same spans as locate, so group sizes 3 and 2 give 4 + 3 = 7 positions.
        int count = 0;
        for (PhotoGroupItem group : groups) {
            count += group.photos.size() + 1;
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            TextView header = new TextView(parent.getContext());
            header.setPadding(24, 24, 24, 8);
            return new RecyclerView.ViewHolder(header) {
            };
        }
        FrameLayout cell = new FrameLayout(parent.getContext());
        // A photo cell is a quarter of the screen width tall, and its check box is a quarter of
        // that, in the top end corner.
        int side = parent.getResources().getDisplayMetrics().widthPixels / 4;
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is added first and the check box second; onBindViewHolder reads them as child
        // 0 and child 1.
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageCheckBox check = new ImageCheckBox(parent.getContext(), null);
        cell.addView(check, new FrameLayout.LayoutParams(side / 4, side / 4, Gravity.TOP | Gravity.END));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        PhotoGroupItem group = groups.get(at[0]);
        if (at[1] < 0) {
            ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.text_similar_photos_count, group.photos.size()));
            return;
        }
        PhotoItem photo = group.photos.get(at[1]);
        FrameLayout cell = (FrameLayout) holder.itemView;
        // Glide loads from the file path into child 0, replacing what a recycled cell showed
        // before.
        Glide.with(cell.getContext()).load(new File(photo.path)).into((ImageView) cell.getChildAt(0));
        ImageCheckBox check = (ImageCheckBox) cell.getChildAt(1);
        check.setChecked(group.selectedPhotos.contains(photo));
        cell.setOnClickListener(v -> {
            // remove returns true when the photo was selected, so one tap deselects it and the
            // next selects it again, and each tap moves the totals by one photo and its size.
            if (group.selectedPhotos.remove(photo)) {
                selectedCount--;
                selectedSize -= photo.size;
            } else {
                group.selectedPhotos.add(photo);
                selectedCount++;
                selectedSize += photo.size;
            }
            // The position is read at tap time because the holder may have moved since it was
            // bound.
            notifyItemChanged(holder.getBindingAdapterPosition());
            notifySelectionChanged();
        });
    }
}
