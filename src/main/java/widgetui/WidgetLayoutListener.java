/*
 * Once the battery widget has been laid out, renders a storage-usage preview: fills the storage
 * widget's progress bar, lays its content view out at the image view's size, writes used and total
 * space into its text and shows the content view's drawing cache as the image. It then posts a
 * DelayedActionRunnable built from this listener to the activity's handler.
 */
package widgetui;

import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import fancy.lib.widget.activity.WidgetFunctionActivity;
import fancy.lib.widget.view.StorageUsageWidgetView;
import fancy.lib.widget.view.WidgetHorizontalProgressBar;

import fancysecurity.clean.battery.phonemaster.R;

import app.ui.handlers.DelayedActionRunnable;

import storage.StorageInfo;

import uikit.SpanTextBuilder;

public final class WidgetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WidgetFunctionActivity activity;

    public WidgetLayoutListener(WidgetFunctionActivity widgetFunctionActivity) {
        this.activity = widgetFunctionActivity;
    }

    @Override
    public final void onGlobalLayout() {
        WidgetFunctionActivity widgetFunctionActivity = this.activity;
        // Removing itself first makes this run once, on the first layout pass, when the image view
        // already has measured sizes.
        widgetFunctionActivity.estimatedBatteryWidget.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        StorageUsageWidgetView storageUsageWidgetView = widgetFunctionActivity.storageUsageWidget;
        // The bar gets the used percentage together with red, orange and green drawables.
        View view = storageUsageWidgetView.contentView;
        ((WidgetHorizontalProgressBar) view.findViewById(io.bidmachine.R.id.progressBar)).update(StorageInfo.getUsedPercent(), ContextCompat.getDrawable(storageUsageWidgetView.getContext(), R.drawable.widget_progress_bar_red), ContextCompat.getDrawable(storageUsageWidgetView.getContext(), R.drawable.widget_progress_bar_orange), ContextCompat.getDrawable(storageUsageWidgetView.getContext(), R.drawable.keep_widget_progress_bar_green));
        ImageView imageView = storageUsageWidgetView.imageView;
        // Lay out the content view at the image's exact size so it can be drawn into a bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(imageView.getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(imageView.getMeasuredHeight(), 1073741824));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // Used space is total minus free; its two formatted parts are joined with no separator.
        Pair pair = StorageUsageWidgetView.formatSizeParts(StorageInfo.getTotalSpace() - StorageInfo.getFreeSpace());
        String usedSize = ((String) pair.first) + ((String) pair.second);
        // Total space is formatted in one piece, so the text reads used, a slash, then total.
        String totalSize = StorageUsageWidgetView.formatSize(StorageInfo.getTotalSpace());
        SpanTextBuilder spanBuilder = SpanTextBuilder.with(storageUsageWidgetView.textView);
        spanBuilder.append(usedSize);
        // Size and colour are set on the builder after each append: 16 in dp with widget_text_main
        // after the used size, then 12 with #76767A after the total.
        spanBuilder.setTextSize(16);
        spanBuilder.fontSizeInDp = true;
        spanBuilder.foregroundColor = ContextCompat.getColor(storageUsageWidgetView.getContext(), R.color.widget_text_main);
        spanBuilder.append("/" + totalSize);
        spanBuilder.setTextSize(12);
        spanBuilder.foregroundColor = Color.parseColor("#76767A");
        spanBuilder.apply();
        imageView.setImageBitmap(view.getDrawingCache());
        widgetFunctionActivity.handler.post(new DelayedActionRunnable(this, 5));
    }
}
