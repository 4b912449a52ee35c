/*
 * Reads the last battery broadcast once, when the screen is created, and shows it as text.
 * describe turns the intent's extras into one line per value, and the result is posted to the
 * content view through a TypedRunnable. StatusView sets a text and shows it in grey or red
 * depending on whether the status is normal.
 */
package fancy.lib.batteryinfo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.moloco.sdk.internal.publisher.nativead.ui.ClickActionListener;
import com.welvelix.common.ui.view.TitleBar;

import java.util.Locale;

import app.clipboard.click.ActivityNavigationClickListener;
import app.ui.handlers.TypedRunnable;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import presenter.BasePresenter2;

/**
 * Battery info: level, charging state, health, temperature and voltage from the sticky battery
 * broadcast; a button opens the recent apps screen.
 */
public class BatteryInfoMainActivity extends AppBaseActivity<BasePresenter2> {
    public static int sState;

    public View contentContainer;
    public StatusView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info_main);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_battery_info);
        configure.setBackClickListener(new ClickActionListener(this, 3));
        configure.apply();
        contentContainer = findViewById(R.id.v_content);
        statusView = findViewById(R.id.tv_status);
        findViewById(R.id.btn_recent_apps).setOnClickListener(new ActivityNavigationClickListener(this, 1));
        // With a null receiver nothing is registered. The call only returns the current sticky
        // battery intent, or null.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        contentContainer.post(new TypedRunnable(5, this, describe(this, battery)));
    }

    /** One line per battery value, or a notice when the system gives no battery broadcast. */
    public static String describe(Context context, Intent battery) {
        if (battery == null) {
            return context.getString(R.string.text_battery_unknown);
        }
        // Missing extras fall back to defaults: level -1, scale 100, status and health unknown,
        // temperature and voltage 0.
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // A full battery counts as charging.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        // The level is scaled to a percent with integer division: level 45 on scale 50 gives 90.
        // An unknown level or a scale of 0 or less gives 0.
        int percent = level < 0 || scale <= 0 ? 0 : level * 100 / scale;
        // The extra is in tenths of a degree Celsius, so 312 becomes 31.2.
        float temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        int voltage = battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        // Only the good health value reads as good; every other value, unknown included, reads as
        // needing a check.
        boolean good = battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
                == BatteryManager.BATTERY_HEALTH_GOOD;
        return String.format(Locale.getDefault(), "%d%%\n%s\n%s\n%.1f \u00b0C\n%d mV", percent,
                context.getString(charging ? R.string.text_charging : R.string.text_not_charging),
                context.getString(good ? R.string.text_health_good : R.string.text_health_check),
                temperature, voltage);
    }

    /** Status text of the screen; a warning is shown in red. */
    public static class StatusView extends AppCompatTextView {
        public StatusView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setStatus(String status, boolean normal) {
            setText(status);
            // Normal text is dark grey, and anything not normal turns red.
            setTextColor(normal ? Color.DKGRAY : Color.RED);
        }
    }
}
