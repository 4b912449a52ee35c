/*
 * Holds two lists: allApps is the full source, and apps is what is shown. filter builds the subset
 * of allApps whose name contains the query, and its publish step swaps apps and redraws. Each
 * row's switch shows whether interceptType is 1, and enabled turns every switch on or off at once.
 * A flip is only reported to listener with the app; the adapter never changes interceptType
 * itself.
 */
package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.Locale;

import model.RenderMode;

/**
 * The apps of the notification cleaner's settings, each with the switch that has its notifications
 * caught. The switches work only while the cleaner is enabled; filter narrows the list by name.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    /** Told when the user flips an app's switch. */
    public interface Listener {
        void onInterceptTypeToggled(RenderMode renderMode);
    }

    public final Context context;
    /**
     * apps stays null, and the list empty, until it is assigned or a filter result is published.
     */
    public ArrayList allApps;
    public ArrayList apps;
    public boolean enabled;
    public Listener listener;

    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<RenderMode> result = new ArrayList<>();
            // With no source list the result is empty rather than an error.
            if (allApps != null) {
                // Both query and names are lowercased with the same default locale, so matching
                // ignores case. For example, " Chr " becomes "chr" and matches "Chrome". A null or
                // blank query keeps every app.
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                for (Object item : allApps) {
                    RenderMode app = (RenderMode) item;
                    if (TextUtils.isEmpty(query) || (app.appName != null && app.appName.toLowerCase(Locale.getDefault()).contains(query))) {
                        result.add(app);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = result;
            results.count = result.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list reference; allApps is left untouched, so a later empty query
            // restores every app.
            apps = (ArrayList) results.values;
            notifyDataSetChanged();
        }
    };

    public AppListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notification_clean_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RenderMode app = (RenderMode) apps.get(position);
        Glide.with(context).load(app).into(holder.iconView);
        holder.nameView.setText(app.appName);
        // Cleared first so that setChecked on a recycled holder does not fire the previous app's
        // listener.
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(app.interceptType == 1);
        holder.switchView.setEnabled(enabled);
        holder.switchView.setOnCheckedChangeListener((button, isChecked) -> {
            // Reports only a real change against the model. For example, if interceptType is 1 and
            // the user unchecks, false differs from true and the app is reported; a programmatic
            // set to the same state is not.
            if (listener != null && isChecked != (app.interceptType == 1)) {
                listener.onInterceptTypeToggled(app);
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final SwitchCompat switchView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            switchView = itemView.findViewById(R.id.sw_intercept);
        }
    }
}
