/*
 * Binds history items as url suggestions, showing the title, or the url when there is none, and
 * the url with every occurrence of keyword in bold through highlight. keyword and historyItems are
 * assigned from outside and take effect on the next bind. One click handler serves both the row
 * and its delete button and tells them apart by view id.
 */
package adapters;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

import browsermodel.HistoryItem;
import fancysecurity.clean.battery.phonemaster.R;

/**
 * Url suggestions of the url editor: the history entries whose url contains the typed keyword,
 * which is shown in bold.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    public final Listener listener;
    /**
     * Null or empty leaves urls without bold text.
     */
    public String keyword;
    public List<HistoryItem> historyItems;

    public interface Listener {
        void onHistoryClicked(HistoryItem item);

        void onHistoryDeleteClicked(HistoryItem item);
    }

    public HistoryAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return historyItems == null ? 0 : historyItems.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_browser_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryItem item = historyItems.get(position);
        holder.titleView.setText(TextUtils.isEmpty(item.title) ? item.url : item.title);
        holder.urlView.setText(highlight(item.url, keyword));
    }

    /** text with each occurrence of keyword (ignoring case) in bold. */
    static CharSequence highlight(String text, String keyword) {
        // A null text is returned as is. An empty keyword must be excluded, because indexOf of an
        // empty string matches at every position and the loop would never advance.
        if (text == null || TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        // Both sides are lowercased with Locale.ROOT, so matching ignores case the same way on any
        // device language. The positions found in the lowercased copy are then used as span
        // positions in the original text.
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
        int start = lowerText.indexOf(lowerKeyword);
        while (start >= 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap. For example, with text
            // "example.com/ex" and keyword "Ex", spans are set at 0..2 and 12..14, and then
            // indexOf returns -1.
            start = lowerText.indexOf(lowerKeyword, start + keyword.length());
        }
        return spannable;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleView;
        final TextView urlView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            urlView = itemView.findViewById(R.id.tv_url);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.ib_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            // Ignores clicks while the position is pending, or when the list is null or shrank
            // without a notify.
            if (position == RecyclerView.NO_POSITION || historyItems == null || position >= historyItems.size()) {
                return;
            }
            HistoryItem item = historyItems.get(position);
            // The delete button is found by its id; every other click is the row itself.
            if (view.getId() == R.id.ib_delete) {
                listener.onHistoryDeleteClicked(item);
            } else {
                listener.onHistoryClicked(item);
            }
        }
    }
}
