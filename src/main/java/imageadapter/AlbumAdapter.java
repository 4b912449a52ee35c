/*
 * Binds the album dialog's list. Row 0 is a fixed "recently" entry, and each later row shows one
 * ImageSlot. The rows are offset by one, so row n shows slots.get(n - 1). A tap on an album row
 * goes to the callback set by the dialog, and the "recently" row gets an ActionClickListener of
 * kind 2.
 */
package imageadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import app.image.ImageSlot;
import app.ui.handlers.ActionClickListener;
import fancysecurity.clean.battery.phonemaster.R;
import imageselect.AlbumPickerCallback;

/**
 * Rows of the album dialog: "recently" first, then one row per album with its cover and count.
 */
public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    /**
     * Albums in display order; the adapter reads this list and never changes it.
     */
    public final List<ImageSlot> slots;
    /**
     * Set after construction; a tap on an album row does nothing while it is null.
     */
    public AlbumPickerCallback callback;

    public AlbumAdapter(List<ImageSlot> slots) {
        this.slots = slots;
    }

    @Override
    public int getItemCount() {
        // One extra row for "recently". With 3 albums there are 4 rows, and an empty list still
        // shows 1.
        return slots.size() + 1;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        if (position == 0) {
            holder.nameView.setText(R.string.recently);
            // The holder may be recycled from an album row, so its count and cover are cleared.
            holder.countView.setText(null);
            holder.coverView.setImageDrawable(null);
            // Any kind above 1 is the "recently" row of this adapter.
            holder.itemView.setOnClickListener(new ActionClickListener(this, 2));
            return;
        }
        // Shifts past the "recently" row. Position 2 shows slots.get(1).
        ImageSlot slot = slots.get(position - 1);
        holder.nameView.setText(slot.key);
        holder.countView.setText(String.valueOf(slot.index));
        // Glide ties the load to the ImageView, so a recycled holder's earlier request is
        // replaced.
        Glide.with(holder.coverView).load(new File(slot.image.path)).into(holder.coverView);
        holder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAlbumSelected(slot);
            }
        });
    }

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverView;
        public final TextView nameView;
        public final TextView countView;

        public AlbumViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.iv_cover);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_count);
        }
    }
}
