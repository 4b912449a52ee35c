/*
 * Shows two lists of recent apps, one of open counts and one of foreground time, each under a
 * header that shows the label of its time window. The host calls show with both duration values
 * and both sorted entry lists, and each call rebuilds both lists from scratch. Tapping the
 * open-count header opens a RecentAppDurationSheet; the usage-time header's tap goes to a
 * DispatchClickListener built with this fragment and 2.
 */
package recent;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import app.listeners2.DispatchClickListener;
import app.sheet.RecentAppDurationSheet;
import fancy.lib.recentapp.ui.activity.RecentAppMainActivity;
import fancysecurity.clean.battery.phonemaster.R;
import function.sum.DurationLabels;

/**
 * The two recent-app lists: most opened and longest used. Each header names its window and opens
 * the duration sheet.
 */
public class RecentAppsFragment extends Fragment implements RecentAppMainActivity.RecentAppsList {
    private TextView openCountHeader;
    private TextView usageTimeHeader;
    private LinearLayout openCountList;
    private LinearLayout usageTimeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_apps, container, false);
        openCountHeader = view.findViewById(R.id.tv_open_count_duration);
        usageTimeHeader = view.findViewById(R.id.tv_usage_time_duration);
        openCountList = view.findViewById(R.id.ll_open_count);
        usageTimeList = view.findViewById(R.id.ll_usage_time);
        // A new sheet is built on each tap, with 1 stored under "sddf:duration_usage", and shown
        // under the tag "StatisticsDurationDialogFragment".
        openCountHeader.setOnClickListener(v -> {
            RecentAppDurationSheet sheet = new RecentAppDurationSheet();
            Bundle bundle = new Bundle();
            bundle.putInt("sddf:duration_usage", 1);
            sheet.setArguments(bundle);
            sheet.showSafely(requireActivity(), "StatisticsDurationDialogFragment");
        });
        usageTimeHeader.setOnClickListener(new DispatchClickListener(this, 2));
        return view;
    }

    @Override
    public void show(int countDuration, List<Map.Entry<String, Long>> counts,
                     int timeDuration, List<Map.Entry<String, Long>> times) {
        // show can arrive before onCreateView or after the view is destroyed; without a view the
        // header and list fields are not usable, so the call is dropped.
        if (getView() == null) {
            return;
        }
        Context context = requireContext();
        openCountHeader.setText(DurationLabels.getLabel(countDuration, context));
        usageTimeHeader.setText(DurationLabels.getLabel(timeDuration, context));
        fill(openCountList, counts, false);
        fill(usageTimeList, times, true);
    }

    private void fill(LinearLayout list, List<Map.Entry<String, Long>> entries, boolean isTime) {
        // Clears the earlier rows so that repeated show calls do not stack up lists.
        list.removeAllViews();
        PackageManager pm = list.getContext().getPackageManager();
        for (Map.Entry<String, Long> entry : entries) {
            // Starts as the package name and stays that way when the package manager no longer
            // knows the package.
            CharSequence label = entry.getKey();
            try {
                label = pm.getApplicationLabel(pm.getApplicationInfo(entry.getKey(), 0));
            } catch (PackageManager.NameNotFoundException ignored) {
                // An uninstalled app keeps its package name.
            }
            TextView row = new TextView(list.getContext());
            row.setPadding(0, 12, 0, 12);
            // Usage times are milliseconds and formatElapsedTime takes seconds, so 3725000 ms
            // becomes 3725 s, shown as "1:02:05". Counts are put into the text_open_times string.
            String value = isTime ? DateUtils.formatElapsedTime(entry.getValue() / 1000)
                    : getString(R.string.text_open_times, entry.getValue());
            row.setText(label + "  " + value);
            list.addView(row);
        }
    }
}
