/*
 * Shows a flat list of DownloadRecord, where header records carry a day and the others carry a
 * DownloadItem, and the view type is chosen per record. Item rows show a progress indicator, the
 * file name and a size line. A click on a status-8 download whose file exists tries to open it
 * with a view intent. Other clicks, long clicks and a failed open go to showActions, which builds
 * a status-dependent action dialog handled by a DownloadActionListener bound to that item.
 * DiffCallback compares two snapshots so callers can dispatch changes. listener supplies the
 * activity and must also be a WebBrowserDownloadsActivity.AdapterListener, because of the cast in
 * showActions.
 */
package adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import actiondialog.ItemActionDialog;
import browsermodel.DownloadItem;
import browsermodel.DownloadRecord;
import fancy.lib.securebrowser.ui.activity.DownloadActionListener;
import fancy.lib.securebrowser.ui.activity.WebBrowserDownloadsActivity;
import fancy.lib.securebrowser.ui.view.DownloadFileIndicator;
import fancysecurity.clean.battery.phonemaster.R;
import utils.BitmapUtils;

/**
 * The downloads list: day headers and downloads. A downloaded file opens on click; a long click
 * (or a click on an unfinished download) offers its actions, which DownloadActionListener runs.
 */
public final class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public List<DownloadRecord> items = new ArrayList<>();
    public Listener listener;

    public interface Listener {
        WebBrowserDownloadsActivity getActivity();
    }

    public void setItems(List<DownloadRecord> records) {
        // A null list becomes a new empty list. Nothing is notified here, so the caller must
        // dispatch updates, for example via DiffCallback.
        items = records == null ? new ArrayList<DownloadRecord>() : records;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header records get TYPE_HEADER, so onCreateViewHolder inflates the header layout and
        // onBindViewHolder branches on the holder class.
        return items.get(position).isHeader() ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.list_item_browser_download_header, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.list_item_browser_download, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DownloadRecord record = items.get(position);
        // The day is formatted with date and year flags only, so all downloads under one header
        // share a calendar date label.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).dateView.setText(DateUtils.formatDateTime(holder.itemView.getContext(), record.day,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;
        DownloadItem item = record.item;
        itemHolder.indicator.update(item);
        itemHolder.nameView.setText(item.file.getName());
        // A total of zero or less is shown as 0. A status-8 item shows just the total, for example
        // "12 MB"; others show "downloaded / total", for example "3.4 MB / 12 MB".
        String size = Formatter.formatShortFileSize(holder.itemView.getContext(), item.totalBytes > 0 ? item.totalBytes : 0);
        itemHolder.infoView.setText(item.status == 8 ? size
                : Formatter.formatShortFileSize(holder.itemView.getContext(), item.downloadedBytes) + " / " + size);
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView dateView;

        HeaderHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tv_date);
        }
    }

    final class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final DownloadFileIndicator indicator;
        final TextView nameView;
        final TextView infoView;

        ItemHolder(View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.v_indicator);
            nameView = itemView.findViewById(R.id.tv_name);
            infoView = itemView.findViewById(R.id.tv_info);
            itemView.setOnClickListener(this);
            // The long click is always consumed, even when no item is found, so no ordinary click
            // follows it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    DownloadItem item = itemAt(getBindingAdapterPosition());
                    if (item != null) {
                        showActions(item);
                    }
                    return true;
                }
            });
        }

        /** A downloaded file opens in the app that views its type; other downloads offer their actions. */
        @Override
        public void onClick(View view) {
            DownloadItem item = itemAt(getBindingAdapterPosition());
            if (item == null) {
                return;
            }
            // The file is opened only for status 8 with the file present; everything else goes
            // straight to the actions.
            if (item.status == 8 && item.fileExists) {
                WebBrowserDownloadsActivity activity = listener.getActivity();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(BitmapUtils.getFileUri(activity, item.file),
                        item.mimeType != null ? item.mimeType : "*/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    activity.startActivity(intent);
                    // Returns only after a successful start; when no app handles the intent, the
                    // exception falls through to showActions.
                    return;
                } catch (ActivityNotFoundException e) {
                    // No app views this type: the actions are offered instead.
                }
            }
            showActions(item);
        }

        private DownloadItem itemAt(int position) {
            // Yields null, and so ignores the click, when no listener is set, while the position
            // is pending, or when the list has shrunk past it.
            if (listener == null || position == RecyclerView.NO_POSITION || position >= items.size()) {
                return null;
            }
            return items.get(position).item;
        }

        private void showActions(DownloadItem item) {
            WebBrowserDownloadsActivity activity = listener.getActivity();
            // Ids are fixed: 1 share, 2 download again, 3 cancel, 4 delete. Share needs status 8
            // with the file present; download again needs status 16 or status 8 with the file
            // gone; cancel needs status 2 or 4; delete is always last. For example, status 8 with
            // a missing file offers download again and delete.
            ArrayList<ItemActionDialog.ActionItem> actions = new ArrayList<>();
            if (item.status == 8 && item.fileExists) {
                actions.add(new ItemActionDialog.ActionItem(1, activity.getString(R.string.share)));
            }
            if (item.status == 16 || (item.status == 8 && !item.fileExists)) {
                actions.add(new ItemActionDialog.ActionItem(2, activity.getString(R.string.download_again)));
            }
            if (item.status == 2 || item.status == 4) {
                actions.add(new ItemActionDialog.ActionItem(3, activity.getString(R.string.cancel_download)));
            }
            actions.add(new ItemActionDialog.ActionItem(4, activity.getString(R.string.delete)));
            ItemActionDialog dialog = ItemActionDialog.newInstance(item.file.getName(), actions);
            // Casts listener, so a listener that is not also an AdapterListener throws here.
            dialog.listener = new DownloadActionListener((WebBrowserDownloadsActivity.AdapterListener) listener, item);
            dialog.showSafely(activity, "DownloadActionDialog");
        }
    }

    /** Changes between two download lists; a download's status or progress change counts. */
    public static final class DiffCallback extends DiffUtil.Callback {
        private final List<DownloadRecord> oldItems;
        private final List<DownloadRecord> newItems;

        public DiffCallback(List<DownloadRecord> oldItems, List<DownloadRecord> newItems) {
            this.oldItems = oldItems;
            // A null new list counts as empty; the old list must not be null.
            this.newItems = newItems == null ? new ArrayList<DownloadRecord>() : newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            DownloadRecord a = oldItems.get(oldPosition);
            DownloadRecord b = newItems.get(newPosition);
            // A header matches only another header of the same day; a header and a download are
            // never the same row.
            if (a.isHeader() || b.isHeader()) {
                return a.isHeader() && b.isHeader() && a.day == b.day;
            }
            // Downloads are matched by item id, so a download keeps its row identity while its
            // status or progress changes.
            return a.item.id == b.item.id;
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            DownloadRecord a = oldItems.get(oldPosition);
            DownloadRecord b = newItems.get(newPosition);
            // DiffUtil asks this only after areItemsTheSame, so b is then a header of the same
            // day, which has nothing else to redraw.
            if (a.isHeader()) {
                return true;
            }
            // Only these three fields are compared; changes to name, total size or type alone do
            // not rebind a row.
            return a.item.status == b.item.status && a.item.downloadedBytes == b.item.downloadedBytes
                    && a.item.fileExists == b.item.fileExists;
        }
    }
}
