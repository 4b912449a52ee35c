/*
 * Handles item clicks chosen by actionType: 0 scrolls a tapped video thumbnail to the centre of
 * the preview strip, 1 requests a pinned widget, 2 opens the junk scan screen and sends an
 * analytics event, and any other value toggles select-all across every screenshot group.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import fancy.lib.devicestatus.ui.activity.DeviceStatusActivity;
import fancy.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import fancy.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import fancy.lib.widget.activity.WidgetFunctionActivity;

import logging.Logger;

import screenshotmodel.ScreenshotGroup;
import screenshotadapter.ScreenshotAdapter;

public final class ItemActionClickListener implements View.OnClickListener {
	public final int actionType;
	public final Object target;

	public ItemActionClickListener(Object target, int type) {
		this.actionType = type;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (actionType) {
			case 0: {
				VideoCompressPreviewActivity.VideoThumbViewHolder holder = (VideoCompressPreviewActivity.VideoThumbViewHolder) target;
				VideoCompressPreviewActivity act = holder.activity;
				int pos = holder.getBindingAdapterPosition();
				// A holder no longer bound to an adapter position reports a negative position, and
				// the tap is then ignored.
				if (pos >= 0) {
					// The scroll distance is the item offset from the centre times the item width;
					// with the centre at 5, a tap on 7 and a width of 120, it scrolls by 2 × 120 =
					// 240.
					int offset = pos - act.horizontalLayoutManager.findCenterPosition();
					act.videoListView.smoothScrollBy(offset * act.horizontalLayoutManager.itemWidth, 0);
				}
				break;
			}
			case 1: {
				WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
				int flag = WidgetFunctionActivity.DEFAULT_FLAG;
				activity.requestPinWidget(new io.bidmachine.media3.exoplayer.scheduler.a_2(activity, 1));
				break;
			}
			case 2: {
				DeviceStatusActivity act = (DeviceStatusActivity) target;
				Logger logger = DeviceStatusActivity.LOG;
				act.startActivity(new Intent(act, PrepareScanJunkActivity.class));
				AnalyticsTracker.getInstance().sendEvent("click_clean_in_device_status", null);
				break;
			}
			default: {
				ScreenshotMainActivity act = (ScreenshotMainActivity) target;
				// When all are selected, each group's selected set is cleared; otherwise every
				// item of each group is added to its set, which gives a full selection.
				if (act.selectionState.allSelected) {
					ScreenshotAdapter adapter = act.screenshotAdapter;
					int groupCount = adapter.groups.size();
					for (int i = 0; i < groupCount; i++) {
						((ScreenshotGroup) adapter.getGroup(i)).selected.clear();
					}
					adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);
					adapter.notifySelectionChanged();
				} else {
					ScreenshotAdapter adapter = act.screenshotAdapter;
					int groupCount = adapter.groups.size();
					for (int i = 0; i < groupCount; i++) {
						ScreenshotGroup group = (ScreenshotGroup) adapter.getGroup(i);
						group.selected.addAll(group.items);
					}
					// Every row is rebound with payload 1, and then the adapter is told that the
					// selection changed.
					adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 1);
					adapter.notifySelectionChanged();
				}
				break;
			}
		}
	}
}
