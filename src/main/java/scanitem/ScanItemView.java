/*
 * Draws one row of the scan page as a horizontal line: a title that fills the free width, then a
 * percent label and a check mark, both hidden until used. A new row starts at half opacity.
 * beginScanning brightens it and shows the percent from 0, setProgressNum updates that percent,
 * and finishScanning swaps the percent for the check mark.
 */
package scanitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

import utils.DensityUtils;

/**
 * One row of the antivirus scan page: its title, then the progress in percent while it scans and a
 * check mark once it is done. A row not yet begun is dimmed.
 */
public class ScanItemView extends LinearLayout {
    public final TextView titleView;
    public final TextView progressView;
    public final ImageView doneView;

    public ScanItemView(Context context) {
        this(context, null);
    }

    public ScanItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dpToPx(context, 12);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        // Width 0 with weight 1 gives the title all the width the percent label and check mark
        // leave over, so they stay at the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        progressView = new TextView(context);
        progressView.setVisibility(View.GONE);
        addView(progressView);
        doneView = new ImageView(context);
        doneView.setImageResource(R.drawable.ic_vector_scan_done);
        doneView.setVisibility(View.GONE);
        int size = DensityUtils.dpToPx(context, 20);
        addView(doneView, new LayoutParams(size, size));
        // Half opacity marks a row whose scan has not begun; both beginScanning and finishScanning
        // set it back to full.
        setAlpha(0.5f);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void beginScanning() {
        setAlpha(1f);
        // The percent is reset to 0 before it is shown, so a row scanned a second time does not
        // show the last run's value.
        setProgressNum(0);
        progressView.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.GONE);
    }

    public void finishScanning() {
        setAlpha(1f);
        progressView.setVisibility(View.GONE);
        doneView.setVisibility(View.VISIBLE);
    }

    public void setProgressNum(int progress) {
        // The number goes into the string resource R.string.percent as its format argument.
        progressView.setText(getContext().getString(R.string.percent, progress));
    }

    public void setProgressNumColor(int color) {
        progressView.setTextColor(color);
    }
}
