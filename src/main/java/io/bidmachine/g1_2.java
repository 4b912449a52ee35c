package io.bidmachine;

import android.view.View;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import java.text.DateFormat;
import java.util.Date;

import app.ui.dialog.PhotoViewFragment;
import fancysecurity.clean.battery.phonemaster.R;
import utils.SizeFormatter;

/**
 * The photo viewer's info button: fills the detail panel with the name, path, size, resolution
 * and date of the photo on screen, and shows it. A tap on the panel or back hides it again.
 */
public final class g1_2 implements TitleBar.ButtonClickListener {
    public final PhotoViewFragment fragment;

    public g1_2(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PhotoViewFragment f = fragment;
        if (f.provider == null || f.pager == null || f.provider.getCount() <= 0) {
            return;
        }
        PhotoViewFragment.PhotoInfo info = f.provider.getItem(f.pager.getCurrentItem());
        View panel = f.detailPanel;
        ((TextView) panel.findViewById(R.id.tv_detail_name)).setText(info.getDisplayName());
        ((TextView) panel.findViewById(R.id.tv_detail_path)).setText(info.getPath());
        ((TextView) panel.findViewById(R.id.tv_detail_size)).setText(SizeFormatter.format(1, info.getSize()));
        ((TextView) panel.findViewById(R.id.tv_detail_resolution)).setText(info.getWidth() + " x " + info.getHeight());
        ((TextView) panel.findViewById(R.id.tv_detail_date))
                .setText(DateFormat.getDateTimeInstance().format(new Date(info.getDateModified())));
        panel.setVisibility(View.VISIBLE);
    }
}
