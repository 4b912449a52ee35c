package app.sheet;

import android.view.View;

/**
 * Click handler for the last-one-hour row, which applies duration option 1 on its
 * RecentAppDurationSheet.
 */
public final class DurationOptionClickListener implements View.OnClickListener {
    public final RecentAppDurationSheet sheet;

    public DurationOptionClickListener(RecentAppDurationSheet view) {
        sheet = view;
    }

    @Override
    public final void onClick(View v) {
        sheet.applyDuration(1);
    }
}
