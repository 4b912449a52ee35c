/*
 * Shows each bookmark's title, or its url when the title is empty, above its url. One click
 * handler in the holder serves both the row and its more button, telling them apart by the clicked
 * view. It looks up the bookmark by the holder's position at click time.
 */
package adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import fancy.lib.securebrowser.model.BookmarkInfo;
import fancysecurity.clean.battery.phonemaster.R;

/**
 * The bookmark list: a click opens the bookmark, the more button offers its actions.
 */
public final class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.ViewHolder> {
    /**
     * Starts empty, never null; after replacing it, the caller must notify the adapter.
     */
    public ArrayList<BookmarkInfo> bookmarks = new ArrayList<>();
    /**
     * Must be non-null, since onClick calls it without a check.
     */
    public final Listener listener;

    public interface Listener {
        void onBookmarkClicked(BookmarkInfo bookmark);

        void onBookmarkMoreClicked(BookmarkInfo bookmark);
    }

    public BookmarksAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_browser_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BookmarkInfo bookmark = bookmarks.get(position);
        holder.titleView.setText(TextUtils.isEmpty(bookmark.title) ? bookmark.url : bookmark.title);
        holder.urlView.setText(bookmark.url);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleView;
        final TextView urlView;
        final View moreButton;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            urlView = itemView.findViewById(R.id.tv_url);
            moreButton = itemView.findViewById(R.id.ib_more);
            itemView.setOnClickListener(this);
            moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, not at bind time, so a click after list changes
            // reaches the current item. NO_POSITION appears while updates are pending, and the
            // size check covers a list that shrank without a notify.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION || position >= bookmarks.size()) {
                return;
            }
            // Compared by identity with the holder's own button; any other view is the row itself.
            if (view == moreButton) {
                listener.onBookmarkMoreClicked(bookmarks.get(position));
            } else {
                listener.onBookmarkClicked(bookmarks.get(position));
            }
        }
    }
}
