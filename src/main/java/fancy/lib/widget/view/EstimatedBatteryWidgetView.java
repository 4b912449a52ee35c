/*
 * Preview of the estimated battery widget: it inflates its layout into itself and exposes the tip,
 * time and level ring views. Callers fill them; the view sets no values of its own.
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
 * Preview of the estimated battery widget: the time left, a tip, and the level ring.
 */
public class EstimatedBatteryWidgetView extends FrameLayout {
    public final TextView tipText;
    public final TextView timeText;
    public final ImageView progressImage;

    public EstimatedBatteryWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this at once, so the lookups below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_estimated_battery_widget, this);
        tipText = findViewById(R.id.tv_tip);
        timeText = findViewById(R.id.tv_time);
        progressImage = findViewById(R.id.iv_progress);
    }
}
