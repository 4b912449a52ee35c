/*
 * Adapts a list of risk items for a RecyclerView, showing each item's name in a RiskViewHolder
 * that the main Wi-Fi security activity defines.
 */
package fancy.lib.wifisecurity.ui.activity;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.RiskItem;

public final class RiskWifiAdapter extends RecyclerView.Adapter<WifiSecurityMainActivity.RiskViewHolder> {

    /**
     * Holds the caller's list by reference, so the caller's later changes appear only after the
     * adapter is notified of them.
     */
    public final ArrayList<RiskItem> items;

    public RiskWifiAdapter(ArrayList<RiskItem> items) {
        this.items = items;
    }

    @Override
    public final WifiSecurityMainActivity.RiskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WifiSecurityMainActivity.RiskViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(WifiSecurityMainActivity.RiskViewHolder holder, int position) {
        RiskItem item = items.get(position);
        holder.message.setText(item.name);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
