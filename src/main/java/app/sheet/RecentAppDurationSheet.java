/*
 * Bottom sheet offering four duration choices for recent-app statistics. Each row's listener calls
 * applyDuration with a fixed option: 1, 2, 4, or whatever the yesterday row's listener passes.
 * applyDuration sends that option to the hosting RecentAppMainActivity's RecentAppPresenter, as
 * either the open-count or the usage-time duration, then dismisses the sheet.
 */
package app.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zenvotor.MultiClickListener;

import bottomsheet.BottomSheetBase;

import fancy.lib.recentapp.ui.activity.RecentAppMainActivity;

import fancysecurity.clean.battery.phonemaster.R;

import function.sum.DurationLabels;

import presenter.PresenterProvider;

import recentappmvp.RecentAppPresenter;

public class RecentAppDurationSheet extends BottomSheetBase.BottomSheetFragment<RecentAppMainActivity> {
    /**
     * Read from the argument key sddf:duration_usage, with a default of 1. A value of 1 sets the
     * open-count duration and 2 sets the usage-time duration; any other value changes nothing but
     * still dismisses the sheet.
     */
    public int durationType;

    public final void applyDuration(int duration) {
        RecentAppMainActivity recentAppMainActivity = (RecentAppMainActivity) getActivity();
        // getActivity returns null once the sheet is detached, so a late click does nothing, not
        // even dismiss.
        if (recentAppMainActivity != null) {
            int i = durationType;
            PresenterProvider presenterProvider = recentAppMainActivity.presenterDelegate;

            if (i == 1) {
                ((RecentAppPresenter) presenterProvider.getPresenter()).setOpenCountDuration(duration);
            } else if (i == 2) {
                ((RecentAppPresenter) presenterProvider.getPresenter()).setUsageTimeDuration(duration);
            }

            dismissSafely(recentAppMainActivity);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.sheet_recent_app_statistics_duration, viewGroup, false);
        TextView lastOneHour = view.findViewById(R.id.tv_last_one_hour);
        TextView today = view.findViewById(R.id.tv_today);
        TextView yesterday = view.findViewById(R.id.tv_yesterday);
        TextView lastWeek = view.findViewById(R.id.tv_last_week);
        // Only the today and yesterday rows get labels from DurationLabels here; the other two
        // keep whatever text the layout gives them.
        today.setText(DurationLabels.getLabel(2, view.getContext()));

        // Set the label for yesterday
        yesterday.setText(DurationLabels.getLabel(3, view.getContext()));

        // Set all click listeners
        lastOneHour.setOnClickListener(new DurationOptionClickListener(this));
        today.setOnClickListener(new BigFilesClickListener(this, 0));
        yesterday.setOnClickListener(new MultiClickListener(this, 1));
        lastWeek.setOnClickListener(new DialogClickListener(this, 0));

        // Load duration type from bundle
        durationType = getArguments().getInt("sddf:duration_usage", 1);

        return view;
    }
}
