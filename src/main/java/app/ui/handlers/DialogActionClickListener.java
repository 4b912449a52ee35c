/*
 * Runs one of four click actions on the given activity, chosen by actionType: 0 asks the user to
 * confirm cancelling a video compression, 1 requests a pinned widget, 2 opens the screen check
 * screen, and any other value opens the junk scan screen and then notifies the screenshot
 * activity. The activity passed in must be the type its case casts to.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.applovin.impl.yb_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.devicestatus.ui.activity.DeviceStatusActivity;
import fancy.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import fancy.lib.screencheck.ui.activity.ScreenCheckActivity;
import fancy.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;
import fancy.lib.widget.activity.WidgetFunctionActivity;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

public final class DialogActionClickListener implements View.OnClickListener {
	public final int actionType;
	public final AppBaseActivity activity;

	public DialogActionClickListener(AppBaseActivity act, int type) {
		this.actionType = type;
		this.activity = act;
	}

	@Override
	public void onClick(View view) {
		switch (actionType) {
			case 0: {
				VideoCompressingActivity act = (VideoCompressingActivity) activity;
				int i = VideoCompressingActivity.DEFAULT_INDEX;
				ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(act);
				builder.setMessage(R.string.dialog_msg_cancel_compression);
				builder.setNegativeButton(io.bidmachine.R.string.no, null);
				// Yes is handled by a StopCompressListener built on the same activity, while No
				// has no listener.
				builder.setPositiveButton(io.bidmachine.R.string.yes, new StopCompressListener(act), true);
				// The dialog is stored on the activity before show, and a
				// CompressingDismissListener is attached to run when the dialog is dismissed.
				act.progressDialog = builder.create();
				act.progressDialog.setOnDismissListener(new CompressingDismissListener(act));
				act.progressDialog.show();
				break;
			}
			case 1: {
				WidgetFunctionActivity act = (WidgetFunctionActivity) activity;
				int flag = WidgetFunctionActivity.DEFAULT_FLAG;
				act.requestPinWidget(new yb_2(act, 1));
				break;
			}
			case 2: {
				DeviceStatusActivity act = (DeviceStatusActivity) activity;
				Logger logger = DeviceStatusActivity.LOG;
				act.startActivity(new Intent(act, ScreenCheckActivity.class));
				break;
			}
			default: {
				ScreenshotMainActivity act = (ScreenshotMainActivity) activity;
				String tag = ScreenshotMainActivity.TAG;
				act.startActivity(new Intent(act, PrepareScanJunkActivity.class));
				// The notification comes after startActivity, so the junk scan screen has already
				// been requested when the activity is told.
				act.onJunkCleanLaunched();
				break;
			}
		}
	}
}
