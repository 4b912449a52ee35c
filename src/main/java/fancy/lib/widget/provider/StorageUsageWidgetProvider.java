/*
 * Builds the face of the storage usage widget: a bar with the used percent, and used over total as
 * text. Both numbers come from StorageInfo at build time.
 */
package fancy.lib.widget.provider;

import android.content.Context;
import android.widget.RemoteViews;

import fancy.lib.widget.view.StorageUsageWidgetView;

import fancysecurity.clean.battery.phonemaster.R;

import storage.StorageInfo;

/**
 * The storage usage widget: how full the internal storage is.
 */
public class StorageUsageWidgetProvider extends BaseWidgetProvider {
    @Override
    public RemoteViews buildViews(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_storage_usage);
        long total = StorageInfo.getTotalSpace();
        // Used is derived as total minus free, e.g. 128 GB total with 40 GB free gives 88 GB used.
        long used = total - StorageInfo.getFreeSpace();
        // The percent comes from StorageInfo on its own rather than from the two sizes above, on a
        // bar with a maximum of 100.
        views.setProgressBar(R.id.pb_storage, 100, StorageInfo.getUsedPercent(), false);
        views.setTextViewText(R.id.tv_storage_usage,
                StorageUsageWidgetView.formatSize(used) + "/" + StorageUsageWidgetView.formatSize(total));
        return views;
    }
}
