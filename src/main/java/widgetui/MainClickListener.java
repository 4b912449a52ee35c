/*
 * Click handler shared by three screens, where action picks the work and activity must be the
 * matching type: 0 asks a WidgetFunctionActivity to pin a widget, 1 opens junk-scan preparation
 * from DeviceStatusActivity and logs an analytics event, and any other value opens the screenshot
 * clean-up confirmation with the selection's count and total size.
 */
package widgetui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics.AnalyticsTracker;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.devicestatus.ui.activity.DeviceStatusActivity;
import fancy.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import fancy.lib.screenshotclean.model.Screenshot;
import fancy.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import fancy.lib.widget.activity.WidgetFunctionActivity;

import app.ui.handlers.WidgetRunnable;

import java.util.ArrayList;

import logging.Logger;

public final class MainClickListener implements View.OnClickListener {
    public final int action;
    public final AppBaseActivity activity;

    public MainClickListener(AppBaseActivity appBaseActivity, int action) {
        this.action = action;
        this.activity = appBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AppBaseActivity appBaseActivity = this.activity;
        switch (i) {
            case 0:
                WidgetFunctionActivity widgetFunctionActivity = (WidgetFunctionActivity) appBaseActivity;
                int defaultFlag = WidgetFunctionActivity.DEFAULT_FLAG;
                // The pin request gets a WidgetRunnable built from the activity with argument 3.
                widgetFunctionActivity.requestPinWidget(new WidgetRunnable(widgetFunctionActivity, 3));
                return;
            case 1:
                DeviceStatusActivity deviceStatusActivity = (DeviceStatusActivity) appBaseActivity;
                Logger logger = DeviceStatusActivity.LOG;
                Intent intent = new Intent(deviceStatusActivity, PrepareScanJunkActivity.class);
                deviceStatusActivity.startActivity(intent);
                // The event is sent after the activity is started, with no parameters.
                AnalyticsTracker.getInstance().sendEvent("click_clean_in_device_status", null);
                return;
            default:
                ScreenshotMainActivity screenshotMainActivity = (ScreenshotMainActivity) appBaseActivity;
                ArrayList screenshots = screenshotMainActivity.adapter.getSelectedScreenshots();
                // Summed in a long; three screenshots of sizes 100, 200 and 300 give count 3 and
                // size 600. An empty selection still shows the dialog, with 0 and 0.
                long totalSize = 0;
                for (int index = 0; index < screenshots.size(); index++) {
                    totalSize += ((Screenshot) screenshots.get(index)).size;
                }
                int size = screenshots.size();
                ScreenshotMainActivity.ConfirmCleanScreenshotDialogFragment dialogFragment = new ScreenshotMainActivity.ConfirmCleanScreenshotDialogFragment();
                // Arguments go in a Bundle so the fragment keeps them if it is recreated.
                Bundle bundle = new Bundle();
                bundle.putInt("count", size);
                bundle.putLong("size", totalSize);
                dialogFragment.setArguments(bundle);
                dialogFragment.showSafely(screenshotMainActivity, "ConfirmCleanScreenshotDialogFragment");
                return;
        }
    }
}
