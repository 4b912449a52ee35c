/*
 * Shows products as rows, each with a period title and a price, and marks one row as selected. The
 * caller fills skuList and queryResult directly. Until the user taps a row, the selection comes
 * from the query result's count. A tap stores its own index, redraws every row and then tells the
 * listener.
 */
package pricelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import billing.QueryResult;
import billing.Sku;

import fancysecurity.clean.battery.phonemaster.R;

import pricing.PriceFormatter;

/**
 * The products of an upgrade screen, one selectable row each: its period (or "Lifetime") and
 * its price. The query result's count gives the row selected first.
 */
public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.ViewHolder> {
    /** Told when the user picks a product. */
    public interface Listener {
        void onSkuSelected(Sku sku);
    }

    public final Context context;
    public final Listener listener;
    /**
     * Raw list whose elements are cast to Sku when used; while it is null the list shows no rows.
     */
    public ArrayList skuList;
    public QueryResult queryResult;
    private int selectedIndex = -1;

    public PriceListAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    protected ArrayList getSkus() {
        return skuList;
    }

    protected int getSelectedIndex() {
        if (selectedIndex >= 0) {
            return selectedIndex;
        }
        // No tap yet: a query result whose count is 1 marks the second row selected; with no
        // result, -1 matches no position and nothing is selected.
        return queryResult != null ? queryResult.count : -1;
    }

    protected void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getItemCount() {
        ArrayList skus = getSkus();
        return skus == null ? 0 : skus.size();
    }

    @Override
    public long getItemId(int position) {
        return ((Sku) getSkus().get(position)).skuId.hashCode();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_price_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Sku sku = (Sku) getSkus().get(position);
        holder.titleView.setText(sku.getBillingPeriod() != null
                ? PriceFormatter.formatPeriod(context, sku.getBillingPeriod())
                : context.getString(R.string.lifetime));
        holder.priceView.setText(sku.getPriceInfo() != null ? sku.getPriceInfo().displayPrice : "");
        holder.itemView.setSelected(position == getSelectedIndex());
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time rather than captured at bind time, since rows can move after
            // binding; NO_POSITION means the row is leaving the list.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            setSelectedIndex(index);
            // Redraws all rows so that the previously selected row loses its selected state too.
            notifyDataSetChanged();
            listener.onSkuSelected((Sku) getSkus().get(index));
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView priceView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            priceView = itemView.findViewById(R.id.tv_price);
        }
    }
}
