/*
 * Shows recorded clips as rows with their text and formatted time. Each bind sets new listeners
 * that capture that row's clip. A tap starts ClipboardManagerContentActivity with the clip; a long
 * press opens an ItemActionDialog whose ClipActionListener gets the host's listener. host,
 * listener and entries must be set before binding.
 */
package clipboardadapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import actiondialog.ItemActionDialog;

import app.platform.TimeFormatter;

import fancy.lib.clipboardmanager.model.ClipContent;
import fancy.lib.clipboardmanager.ui.activity.ClipActionListener;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;

/**
 * The clip history list. A tap opens the clip's detail screen; a long press offers to edit it
 * (make it the current clip) or to delete it.
 */
public final class ClipHistoryAdapter extends RecyclerView.Adapter<ClipHistoryAdapter.ClipViewHolder> {
    public FragmentActivity host;
    public Listener listener;
    /**
     * getItemCount treats null as an empty list. RecyclerView redraws a replaced list only after a
     * notify call.
     */
    public ArrayList<ClipContent> entries;

    /** The host's handle; ClipActionListener reaches the screen's presenter through it. */
    public interface Listener {
    }

    @NonNull
    @Override
    public ClipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClipViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_clip_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClipViewHolder holder, int position) {
        ClipContent clip = entries.get(position);
        holder.contentView.setText(clip.content);
        holder.timeView.setText(TimeFormatter.formatTime(holder.itemView.getContext(), clip.time));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(host, ClipboardManagerContentActivity.class);
            // The whole clip goes as an extra under "clip_board_content", so the detail screen
            // reads it back under that key.
            intent.putExtra("clip_board_content", clip);
            host.startActivity(intent);
        });
        holder.itemView.setOnLongClickListener(v -> {
            ArrayList<ItemActionDialog.ActionItem> actions = new ArrayList<>();
            // Id 1 for edit and id 2 for delete identify the chosen action; the strings are only
            // labels.
            actions.add(new ItemActionDialog.ActionItem(1, host.getString(R.string.edit)));
            actions.add(new ItemActionDialog.ActionItem(2, host.getString(R.string.delete)));
            ItemActionDialog dialog = ItemActionDialog.newInstance(clip.content, actions);
            // The listener is cast to ClipboardManagerActivity.ActivityListener, so the host's
            // listener must implement it or a long press throws ClassCastException.
            dialog.listener = new ClipActionListener((ClipboardManagerActivity.ActivityListener) listener, clip);
            dialog.showSafely(host, "ClipActionDialog");
            // Returning true consumes the long press so the tap listener does not also fire.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }

    public static final class ClipViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;
        public final TextView timeView;

        public ClipViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
