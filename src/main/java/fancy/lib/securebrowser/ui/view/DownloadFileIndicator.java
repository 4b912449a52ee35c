/*
 * Small indicator for one download made of an icon, a circular progress bar and a paused overlay.
 * update passes the item's status to setStatus, which picks which of the three views are visible.
 * For statuses 2 and 4 it then fills in progress. For every other status it loads an icon with
 * Glide, using the file itself as the image when the status is 8 and the file exists.
 */
package fancy.lib.securebrowser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvelix.common.ui.view.CircularProgressBar;

import browsermodel.DownloadItem;

public class DownloadFileIndicator extends FrameLayout {
    public ImageView iconView;
    public CircularProgressBar progressBar;
    public ImageView pausedIconView;
    public int status;

    public DownloadFileIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        if (layoutInflater == null) {
            return;
        }
        View contentView = layoutInflater.inflate(fancysecurity.clean.battery.phonemaster.R.layout.view_browser_download_file_indicator, this);
        this.iconView = (ImageView) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.iv_icon);
        this.progressBar = (CircularProgressBar) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.pb_downloading);
        this.pausedIconView = (ImageView) contentView.findViewById(fancysecurity.clean.battery.phonemaster.R.id.iv_paused);
        // Starts in status 8, which shows only the icon.
        setStatus(8);
    }

    /**
     * Status 2 shows the progress bar alone, status 4 shows the progress bar plus the paused icon,
     * and any other value shows only the icon.
     */
    private void setStatus(int status2) {
        this.status = status2;
        if (status2 == 2) {
            this.iconView.setVisibility(8);
            this.progressBar.setVisibility(0);
            this.pausedIconView.setVisibility(8);
        } else if (status2 == 4) {
            this.iconView.setVisibility(8);
            this.progressBar.setVisibility(0);
            this.pausedIconView.setVisibility(0);
        } else {
            this.iconView.setVisibility(0);
            this.progressBar.setVisibility(8);
            this.pausedIconView.setVisibility(8);
        }
    }

    public final void update(DownloadItem downloatInfo) {
        setStatus(downloatInfo.status);
        int i = downloatInfo.status;
        if (i == 2 || i == 4) {
            long progress = downloatInfo.downloadedBytes;
            long size = downloatInfo.totalBytes;
            if (this.progressBar.getVisibility() == 0) {
                // With a known size the bar shows a percentage, e.g. 25 MB of 100 MB gives 0.25 ×
                // 100 = 25; the float division keeps the fraction that long division would drop.
                // With an unknown size (0 or less), status 2 spins indeterminate and status 4
                // shows an empty bar.
                if (size > 0) {
                    this.progressBar.setIndeterminate(false);
                    this.progressBar.setMax(100);
                    this.progressBar.setProgress((int) ((float) progress / size * 100.0f));
                } else if (this.status == 2) {
                    this.progressBar.setIndeterminate(true);
                } else {
                    this.progressBar.setIndeterminate(false);
                    this.progressBar.setProgress(0);
                }
            }
        } else if (i != 8 || !downloatInfo.fileExists) {
            Glide.with(getContext()).load(fancysecurity.clean.battery.phonemaster.R.drawable.ic_vector_browser_file).into(this.iconView);
        } else {
            // Status 8 with an existing file loads the file path center-cropped, and falls back to
            // the generic file drawable if Glide fails to load it.
            Glide.with(getContext()).load(downloatInfo.filePath).centerCrop().error(fancysecurity.clean.battery.phonemaster.R.drawable.ic_vector_browser_file).into(this.iconView);
        }
    }
}
