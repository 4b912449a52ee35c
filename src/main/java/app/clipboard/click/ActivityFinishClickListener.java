/*
 * Click listener that closes one of three activities, picked by kind: 0 for the clipboard manager,
 * 1 for the widget manual guide and any other value for the screenshot recycle bin.
 */
package app.clipboard.click;

import android.view.View;

import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;
import fancy.lib.widget.activity.WidgetManualGuideActivity;

public final class ActivityFinishClickListener implements View.OnClickListener {
        public final int kind;
        public final AppBaseActivity activity;

        public ActivityFinishClickListener(AppBaseActivity obj, int kind) {
                this.kind = kind;
                this.activity = obj;
        }

        @Override
        public final void onClick(View view) {
                // Each branch casts activity to its expected type before finish(), so an activity
                // that does not match kind throws ClassCastException on click rather than closing
                // the wrong screen.
                switch (kind) {
                        case 0: {
                            AppBaseActivity activity = this.activity;
                            ClipboardManagerActivity clipboardManagerActivity = (ClipboardManagerActivity) activity;
                            clipboardManagerActivity.finish();
                            break;
                        }
                        case 1: {
                            AppBaseActivity activity = this.activity;
                            WidgetManualGuideActivity widgetManualGuideActivity = (WidgetManualGuideActivity) activity;
                            widgetManualGuideActivity.finish();
                            break;
                        }
                        // default catches every kind other than 0 and 1, not just 2.
                        default: {
                            AppBaseActivity activity = this.activity;
                            ScreenshotRecycleBinActivity evmeLinActivity = (ScreenshotRecycleBinActivity) activity;
                            evmeLinActivity.finish();
                            break;
                        }
                }
        }
}
