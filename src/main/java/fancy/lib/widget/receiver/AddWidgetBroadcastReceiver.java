package fancy.lib.widget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import analytics.AnalyticsTracker;

import java.util.HashMap;

/**
 * The launcher's answer to a pin request: the widget was added. Reports which one.
 */
public class AddWidgetBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("widget_type", intent.getStringExtra("type"));
        AnalyticsTracker.getInstance().sendEvent("ACT_AddWidgetSuccess", params);
    }
}
