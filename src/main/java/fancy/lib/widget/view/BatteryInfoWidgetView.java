package fancy.lib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Preview of the battery info widget: level bar with the battery icon, time left with a tip,
 * the latest current and its chart.
 */
public class BatteryInfoWidgetView extends FrameLayout {
    public final ImageView batteryImage;
    public final TextView tipText;
    public final TextView timeText;
    public final TextView currentText;
    public final ImageView chartImage;

    public BatteryInfoWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_battery_info_widget, this);
        batteryImage = findViewById(R.id.iv_battery);
        tipText = findViewById(R.id.tv_tip);
        timeText = findViewById(R.id.tv_time);
        currentText = findViewById(R.id.tv_current);
        chartImage = findViewById(R.id.iv_chart);
    }
}
