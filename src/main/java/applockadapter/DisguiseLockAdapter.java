/*
 * Binds the locked apps as ListItem rows: the name comes from BitmapUtils or falls back to the
 * package name, the icon from PackageManager, and the check from item.selected. A tap only hands
 * the item to the listener; the check changes when the items are changed and the row is bound
 * again.
 */
package applockadapter;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.applock.listener.DisguiseLockHolder;

import fancysecurity.clean.battery.phonemaster.R;

import items.ListItem;

import java.util.ArrayList;
import java.util.List;

import utils.BitmapUtils;

/**
 * The locked apps on the disguise lock screen, each with a check that shows whether its lock is
 * disguised; a tap on a row goes to the listener.
 */
public final class DisguiseLockAdapter extends RecyclerView.Adapter<DisguiseLockAdapter.AppViewHolder> {
    public List<ListItem> items = new ArrayList<>();
    public DisguiseLockHolder listener;

    @Override
    public int getItemCount() {
        // A null items list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_disguise_lock, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        final ListItem item = items.get(position);
        String appName = BitmapUtils.getAppName(holder.itemView.getContext(), item.packageName);
        // When BitmapUtils gives no name, the package name is shown.
        holder.nameView.setText(appName != null ? appName : item.packageName);
        try {
            holder.iconView.setImageDrawable(holder.itemView.getContext().getPackageManager().getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is no longer installed gets the app lock icon.
            holder.iconView.setImageResource(R.drawable.ic_vector_applock);
        }
        // The check reflects item.selected and is set on every bind, so a recycled row does not
        // keep a previous item's state.
        holder.checkBox.setChecked(item.selected);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // With no listener set, a tap does nothing.
                listener.onItemClick(item);
            }
        });
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final CheckBox checkBox;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            checkBox = itemView.findViewById(R.id.cb_disguise);
        }
    }
}
