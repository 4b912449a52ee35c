package fancy.lib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

import utils.SizeFormatter;

/**
 * Preview of the storage usage widget: contentView is the widget's face, drawn off screen into
 * imageView once laid out; textView shows used / total.
 */
public class StorageUsageWidgetView extends FrameLayout {
    public final View contentView;
    public final ImageView imageView;
    public final TextView textView;

    public StorageUsageWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_storage_usage_widget_preview, this);
        imageView = findViewById(R.id.iv_widget_preview);
        textView = findViewById(R.id.tv_storage_usage);
        contentView = inflater.inflate(R.layout.view_storage_usage_widget_content, null, false);
    }

    /** A size as number and unit, e.g. ("12.5", "GB"). */
    public static Pair<String, String> formatSizeParts(long bytes) {
        String size = SizeFormatter.formatSize(bytes);
        int space = size.lastIndexOf(' ');
        return Pair.create(size.substring(0, space), size.substring(space + 1));
    }

    public static String formatSize(long bytes) {
        return SizeFormatter.formatSize(0, bytes);
    }
}
