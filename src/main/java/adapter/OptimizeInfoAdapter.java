/*
 * Binds each InfoListItem to a row, showing its title and value and showing the check mark only
 * when done is true. items is assigned from outside and may be null, in which case the list is
 * empty. After items is replaced or changed, the caller must notify the adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import engineinfo.InfoListItem;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.List;

/**
 * The rows of the first-launch screen: title, found value and a check mark once done.
 */
public final class OptimizeInfoAdapter extends RecyclerView.Adapter<OptimizeInfoAdapter.Holder> {
    public final Context context;
    /**
     * Null is allowed and counts as an empty list in getItemCount.
     */
    public List<InfoListItem> items;

    public OptimizeInfoAdapter(Context context) {
        this.context = context;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;
        final ImageView check;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            value = view.findViewById(R.id.tv_value);
            check = view.findViewById(R.id.iv_check);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's, against the
        // parent for layout params but without attaching.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.list_item_optimize_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InfoListItem item = items.get(position);
        holder.title.setText(item.title);
        holder.value.setText(item.value);
        // INVISIBLE rather than GONE keeps the mark's layout space, so the row's text does not
        // shift when an item becomes done.
        holder.check.setVisibility(item.done ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
