/*
 * RecyclerView adapter over break-in alert rows read through a BreakInAlertCursorHolder. The
 * adapter owns its cursor: setCursor closes the previous one and trims the selection to ids still
 * present. In edit mode, taps toggle entries in selectedItems, and every change is reported to
 * selectionChangeListener with the live map. Outside edit mode, taps go to itemClickListener. Each
 * row shows the app label, or the package name when there is no label, the date and time, and a
 * downsampled photo.
 */
package alertlist;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alertdata.BreakInAlertCursorHolder;

import fancy.lib.applock.ui.activity.SelectionChangeListener;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.HashMap;

import utils.BitmapUtils;

/**
 * The break-in alerts of a cursor, newest first: photo, app and time. A tap opens an alert; in edit
 * mode it chooses the alert instead (selectedItems maps the chosen ids to their photo paths).
 */
public final class BreakInAlertAdapter extends RecyclerView.Adapter<BreakInAlertAdapter.AlertViewHolder> {

    /** A tap on an alert outside edit mode. */
    public interface ItemClickListener {
        void onItemClick(long alertId);
    }

    /**
     * Null when no cursor is set; getItemCount then reports 0 and nothing is bound.
     */
    public BreakInAlertCursorHolder cursorHolder;
    /**
     * The same map object is passed to the listener on every change, so a listener that keeps it
     * sees later changes too.
     */
    public final HashMap<Long, String> selectedItems = new HashMap<>();
    public SelectionChangeListener selectionChangeListener;
    public ItemClickListener itemClickListener;
    public boolean editMode;

    /** Shows another cursor; the old one is closed, the chosen alerts that are gone are dropped. */
    public void setCursor(Cursor cursor) {
        // Passing the cursor already held does not close it. Any other previous cursor is closed
        // here, so callers must not use it afterwards.
        if (cursorHolder != null && cursorHolder.cursor != cursor) {
            cursorHolder.cursor.close();
        }
        cursorHolder = cursor == null ? null : new BreakInAlertCursorHolder(cursor);
        // Rebuilds the selection from ids that still appear in the new cursor. A null or empty
        // cursor drops the whole selection.
        HashMap<Long, String> kept = new HashMap<>();
        if (cursorHolder != null && cursorHolder.moveToFirst()) {
            do {
                Long id = cursorHolder.getId();
                if (selectedItems.containsKey(id)) {
                    kept.put(id, selectedItems.get(id));
                }
            } while (cursorHolder.moveToNext());
        }
        // Comparing sizes is enough because kept only holds ids taken from selectedItems. For
        // example, with 3 chosen and 1 deleted, kept has 2 and the listener fires; if nothing was
        // removed, it stays silent.
        boolean changed = kept.size() != selectedItems.size();
        selectedItems.clear();
        selectedItems.putAll(kept);
        notifyDataSetChanged();
        if (changed && selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(selectedItems);
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering and leaving edit mode both start with nothing chosen. The listener is told even
        // when the selection was already empty.
        selectedItems.clear();
        notifyDataSetChanged();
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(selectedItems);
        }
    }

    @Override
    public int getItemCount() {
        return cursorHolder == null ? 0 : cursorHolder.getCount();
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlertViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_break_in_alert, parent, false));
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        // If the cursor cannot reach this position, the view holder keeps whatever it showed
        // before.
        if (!cursorHolder.moveToPosition(position)) {
            return;
        }
        // The id and photo path are captured now because the shared cursor moves as other rows
        // bind. The click lambda therefore never reads the cursor.
        final Long id = cursorHolder.getId();
        final String photoPath = cursorHolder.getPhotoPath();
        String packageName = cursorHolder.getPackageName();
        String appName = BitmapUtils.getAppName(holder.itemView.getContext(), packageName);
        holder.appNameView.setText(appName != null ? appName : packageName);
        // Formats the stored time as a date and time in the device locale.
        holder.timeView.setText(DateUtils.formatDateTime(holder.itemView.getContext(), cursorHolder.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        showPhoto(holder.photoView, photoPath, 8);
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selectedItems.containsKey(id));
        // A new listener is set on every bind, replacing the one from the row this view holder
        // showed before.
        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                if (selectedItems.containsKey(id)) {
                    selectedItems.remove(id);
                } else {
                    selectedItems.put(id, photoPath);
                }
                // Uses the holder's current adapter position rather than the bound position, since
                // the row may have moved since binding.
                notifyItemChanged(holder.getAdapterPosition());
                if (selectionChangeListener != null) {
                    selectionChangeListener.onSelectionChanged(selectedItems);
                }
            } else if (itemClickListener != null) {
                itemClickListener.onItemClick(id);
            }
        });
    }

    /** Shows the photo scaled down by sampleSize, or the placeholder when there is none. */
    public static void showPhoto(ImageView imageView, String photoPath, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 8 decodes every eighth pixel in each direction: a 4000x3000 photo becomes
        // 500x375, 1/64 of the memory.
        options.inSampleSize = sampleSize;
        // A null path and a file that fails to decode, such as one already deleted, both fall back
        // to the placeholder.
        Bitmap bitmap = photoPath == null ? null : BitmapFactory.decodeFile(photoPath, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.drawable.img_break_in_no_photo);
        }
    }

    public static final class AlertViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photoView;
        public final TextView appNameView;
        public final TextView timeView;
        public final CheckBox checkBox;

        public AlertViewHolder(View itemView) {
            super(itemView);
            // The view ids must exist in list_item_break_in_alert, or these fields are null and
            // binding fails.
            photoView = itemView.findViewById(R.id.iv_photo);
            appNameView = itemView.findViewById(R.id.tv_app_name);
            timeView = itemView.findViewById(R.id.tv_time);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
