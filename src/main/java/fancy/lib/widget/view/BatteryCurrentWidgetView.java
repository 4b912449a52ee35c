/*
 * Preview of the battery current widget: it inflates its layout into itself and keeps the current
 * text and the chart image for the caller to fill. It sets no values itself.
 */
package fancy.lib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Preview of the battery current widget: the latest current and its chart.
 */
public class BatteryCurrentWidgetView extends FrameLayout {
    public final TextView currentText;
    public final ImageView chartImage;

    public BatteryCurrentWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent attaches the inflated layout directly, so the lookups below
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.view_battery_current_widget, this);
        currentText = findViewById(R.id.tv_current);
        chartImage = findViewById(R.id.iv_chart);
    }
}
