/*
 * Dispatches a click on the action value to one of four handlers, each casting target to its own
 * type. One finishes the video compress main screen. One restarts the network speed test by
 * resetting the gauge, the speed texts and the chart before starting a new test. One closes a
 * dialog fragment, and the default toggles selection of every image in the picker's grouped list.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.va_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import analytics.AnalyticsTracker;
import fancy.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;
import imagegroups.GroupedImageAdapter;
import app.image.ImageList;
import imageselect.ImageSelectFragment;
import speedchart.SpeedChartData;
import speedchart.SpeedDataSet;
import speedtest.SpeedChartHelper;

import java.util.List;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its runtime type has to match the cast for the chosen action, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                VideoCompressMainActivity activity = (VideoCompressMainActivity) this.target;
                int i = VideoCompressMainActivity.DEFAULT_INDEX;
                activity.finish();
                return;
            }
            case 1: {
                NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) this.target;
                int i = NetworkSpeedTestMainActivity.DEFAULT_INDEX;
                AnalyticsTracker.getInstance().sendEvent("ACT_NetworkSpeedTestRestart", null);
                // Brings back the gauge and hides the previous result before the new run begins;
                // the "- -" text shows speeds that have not been measured yet.
                activity.gaugeView.setVisibility(View.VISIBLE);
                activity.resultView.setVisibility(View.GONE);
                activity.gaugeView.reset();
                activity.downloadSpeedText.setText("- -");
                activity.uploadSpeedText.setText("- -");
                SpeedChartHelper chartHelper = activity.chartHelper;
                // Chart state returns to its starting values: one sample and a ceiling of 100.
                chartHelper.sampleCount = 1;
                chartHelper.maxValue = 100.0F;
                SpeedChartData chartData = chartHelper.chartData;

                List list = chartData.dataSets;
                if (list != null) {
                    // When the list exists, the old data sets are cleared before the two new ones
                    // are added, so after the restart the chart holds only the fresh download and
                    // upload lines.
                    list.clear();
                }

                chartData.refresh();
                SpeedDataSet downloadDataBundle = chartHelper.createDataSet(SpeedChartHelper.LineType.DOWNLOAD);
                chartHelper.downloadDataSet = downloadDataBundle;
                SpeedChartData downloadChartData = chartHelper.chartData;
                // Each new set goes through updateBounds before it is added to dataSets; the
                // upload set below repeats this order.
                downloadChartData.updateBounds(downloadDataBundle);
                downloadChartData.dataSets.add(downloadDataBundle);
                SpeedDataSet uploadDataBundle = chartHelper.createDataSet(SpeedChartHelper.LineType.UPLOAD);
                chartHelper.uploadDataSet = uploadDataBundle;
                SpeedChartData uploadChartData = chartHelper.chartData;
                uploadChartData.updateBounds(uploadDataBundle);
                uploadChartData.dataSets.add(uploadDataBundle);

                activity.retestView.setVisibility(View.GONE);
                // The test starts only after the chart has been rebuilt, and a further task is
                // posted on the activity handler to run one second later.
                activity.presenterDelegate.getPresenter().startTest();
                activity.handler.postDelayed(new va_2(activity, 3), 1000L);
                return;
            }
            case 2: {
                ThinkDialogFragment dialog = (ThinkDialogFragment) this.target;
                FragmentActivity activity = dialog.getActivity();
                // A dialog that is no longer attached to an activity is left as it is.
                if (activity != null) {
                    dialog.dismissSafely(activity);
                }
                return;
            }
            default: {
                ImageSelectFragment fragment = (ImageSelectFragment) this.target;
                Integer value = 1;
                // The checkbox state read here decides the direction. When it is checked, every
                // group's selection is cleared; when it is not, all of each group's items are
                // added to its selection.
                if (fragment.selectAllCheck.checked) {
                    GroupedImageAdapter adapter = fragment.adapter;
                    int size = adapter.groups.size();

                    for (int i2 = 0; i2 < size; ++i2) {
                        Object group = adapter.getGroup(i2);
                        ImageList imageList = (ImageList) group;
                        imageList.selected.clear();
                    }

                    // Refreshes rows 0 up to totalCount with payload 1, then reports the new
                    // selection; the other branch ends the same way.
                    adapter.notifyItemRangeChanged(0, adapter.totalCount, value);
                    adapter.notifySelectionChanged();
                } else {
                    GroupedImageAdapter adapter = fragment.adapter;
                    int size2 = adapter.groups.size();

                    for (int i3 = 0; i3 < size2; ++i3) {
                        Object group = adapter.getGroup(i3);
                        ImageList imageList = (ImageList) group;
                        imageList.selected.addAll(imageList.items);
                    }

                    adapter.notifyItemRangeChanged(0, adapter.totalCount, value);
                    adapter.notifySelectionChanged();
                }

            }
        }
    }
}
