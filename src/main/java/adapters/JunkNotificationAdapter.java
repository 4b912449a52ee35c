/*
 * Shows caught notifications from junkNotifications. When showOpenSuccess is on and the list is
 * not empty, a made-up hint entry with notificationId -1 sits at position 0, and every real entry
 * moves down by one. getItem does this mapping for binding and for JunkSwipeCallback. Each row's
 * click opens a JunkDetailSheet with the row's info passed as "notification_info".
 */
package adapters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.platform.TimeFormatter;

import fancy.lib.notificationclean.model.JunkNotificationInfo;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.List;

import utils.BitmapUtils;

/**
 * The caught notifications of the cleaner's main screen. With the "open success" hint on, its row
 * (notification id -1) comes first. Tapping a row opens its detail sheet.
 */
public final class JunkNotificationAdapter extends RecyclerView.Adapter<JunkNotificationAdapter.ViewHolder> {
    public final TelsaRaMainActivity activity;
    public List<JunkNotificationInfo> junkNotifications;
    public Object listener;
    public boolean showOpenSuccess;

    public JunkNotificationAdapter(TelsaRaMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Redraws only when the value actually changes, since the change adds or removes a row and
     * shifts all positions.
     */
    public void setShowOpenSuccess(boolean show) {
        if (showOpenSuccess != show) {
            showOpenSuccess = show;
            notifyDataSetChanged();
        }
    }

    /**
     * The hint entry is built anew on each call, with the current time as its post time. For
     * example, with the hint on and 3 entries, position 0 is the hint and position 2 maps to index
     * 1.
     */
    public JunkNotificationInfo getItem(int position) {
        if (showOpenSuccess) {
            if (position == 0) {
                return new JunkNotificationInfo(-1, activity.getPackageName(), activity.getString(R.string.title_open_success_hint),
                        activity.getString(R.string.desc_open_success_hint), System.currentTimeMillis());
            }
            position--;
        }
        return junkNotifications.get(position);
    }

    @Override
    public int getItemCount() {
        int count = junkNotifications == null ? 0 : junkNotifications.size();
        // The hint row is added only when there is at least one real entry, so an empty list shows
        // nothing even with the hint on. With 3 entries the count is 4.
        return showOpenSuccess && count > 0 ? count + 1 : count;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_junk_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final JunkNotificationInfo info = getItem(position);
        // The hint row shows the app's own drawable; real entries are loaded by Glide from the
        // info itself.
        if (info.notificationId == -1) {
            Glide.with(holder.iconView.getContext()).load(R.drawable.ic_vector_notification_clean_blue).into(holder.iconView);
        } else {
            Glide.with(holder.iconView.getContext()).load(info).into(holder.iconView);
        }
        // An empty title falls back to the name of the app the notification came from.
        holder.titleView.setText(TextUtils.isEmpty(info.title) ? BitmapUtils.getAppName(activity, info.packageName) : info.title);
        holder.contentView.setText(info.content);
        // GONE collapses the content line when there is no content.
        holder.contentView.setVisibility(TextUtils.isEmpty(info.content) ? View.GONE : View.VISIBLE);
        holder.timeView.setText(TimeFormatter.format(activity, info.postTime));
        // The listener is set on every bind so it captures this row's info; the hint row opens a
        // sheet too, with the hint entry.
        holder.itemView.setOnClickListener(v -> {
            TelsaRaMainActivity.JunkDetailSheet sheet = new TelsaRaMainActivity.JunkDetailSheet();
            Bundle args = new Bundle();
            args.putParcelable("notification_info", info);
            sheet.setArguments(args);
            sheet.showSafely(activity, "JunkDetailSheet");
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView contentView;
        public final TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
