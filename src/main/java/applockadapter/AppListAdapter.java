/*
 * Shows ScanItems in a RecyclerView, either all of apps or the filtered list that searchFilter
 * publishes into shownApps. When selectable, a tap toggles the item in selectedPackages, redraws
 * the list and tells onSelectionChangedListener; onAppClickListener is told in either mode. Icons
 * come straight from PackageManager, with the app lock icon as fallback.
 */
package applockadapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import applockmodel.ScanItem;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import widget.selection.SelectableAdapter;

/**
 * The installed apps, each with its icon and name; when selectable, a tap selects or deselects
 * an app (the chosen ones are in selectedPackages). searchFilter narrows the list by name.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /** Told of a tap on an app, after its selection changed. */
    public interface OnAppClickListener {
        /**
         * A default no-op, so a listener overrides only what it needs.
         */
        default void onAppClick(ScanItem app, boolean selected) {
        }
    }

    public Activity activity;
    public List<ScanItem> apps = new ArrayList<>();
    /**
     * ScanItem compares by package name, so an item from a new scan counts as selected if an
     * earlier item with the same package was.
     */
    public HashSet<ScanItem> selectedPackages = new HashSet<>();
    public boolean selectable;
    public OnAppClickListener onAppClickListener;
    public SelectableAdapter.OnSelectionChangedListener onSelectionChangedListener;
    /** The apps shown: all of them, or those matching the search text. */
    private List<ScanItem> shownApps;

    public final Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs performFiltering on a worker thread, so it works on a snapshot of apps
            // rather than the live list.
            List<ScanItem> source = new ArrayList<>(apps);
            FilterResults results = new FilterResults();
            if (TextUtils.isEmpty(constraint)) {
                // Null values make publishResults clear shownApps, so shown() falls back to the
                // full list.
                results.values = null;
                return results;
            }
            // Matching is a lowercase substring test on the name or package; for example "chr"
            // matches an app named "Chrome" and the package "com.android.chrome".
            String query = constraint.toString().trim().toLowerCase(Locale.getDefault());
            ArrayList<ScanItem> matches = new ArrayList<>();
            for (ScanItem app : source) {
                // A null appName is skipped, but the package name is still tested.
                if ((app.appName != null && app.appName.toLowerCase(Locale.getDefault()).contains(query))
                        || app.packageName.toLowerCase(Locale.getDefault()).contains(query)) {
                    matches.add(app);
                }
            }
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the UI thread, so the list swap and redraw happen there.
            shownApps = (List<ScanItem>) results.values;
            notifyDataSetChanged();
        }
    };

    private List<ScanItem> shown() {
        return shownApps != null ? shownApps : apps;
    }

    @Override
    public int getItemCount() {
        // shown() returns shownApps when a filter is active, otherwise apps.
        return apps == null ? 0 : shown().size();
    }

    @Override
    public long getItemId(int position) {
        return shown().get(position).packageName.hashCode();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_applock_app, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        ScanItem app = shown().get(position);
        holder.nameView.setText(app.appName);
        PackageManager pm = holder.itemView.getContext().getPackageManager();
        try {
            // An uninstalled package throws NameNotFoundException, which falls back to the app
            // lock icon.
            holder.iconView.setImageDrawable(pm.getApplicationIcon(app.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.iconView.setImageResource(R.drawable.ic_vector_applock);
        }
        holder.checkView.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The check state is read from selectedPackages on every bind, so a recycled holder does
        // not keep a previous app's state.
        holder.checkView.setImageResource(selectedPackages.contains(app) ? R.drawable.ic_applock_checked : R.drawable.ic_applock_unchecked);
        // The lambda captures the item bound at this position, not the holder's position at tap
        // time.
        holder.itemView.setOnClickListener(v -> onAppClicked(app));
    }

    private void onAppClicked(ScanItem app) {
        // When not selectable, the set is left alone and the listener gets the item's current
        // membership.
        boolean selected = selectedPackages.contains(app);
        if (selectable) {
            selected = !selected;
            if (selected) {
                selectedPackages.add(app);
            } else {
                selectedPackages.remove(app);
            }
            // The whole list is redrawn because the item's position in the shown list is not known
            // here.
            notifyDataSetChanged();
            if (onSelectionChangedListener != null) {
                onSelectionChangedListener.onSelectionChanged();
            }
        }
        if (onAppClickListener != null) {
            onAppClickListener.onAppClick(app, selected);
        }
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView nameView;
        final ImageView checkView;

        AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            checkView = itemView.findViewById(R.id.iv_check);
        }
    }
}
