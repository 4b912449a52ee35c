/*
 * Bottom sheet for adjusting the browser's text zoom, starting from the text_zoom argument or 100
 * when it is absent. onCreateView wires a seek bar ranging from 0 to 200, a percent label, and
 * reset, cancel and apply buttons to helper listeners. onCancel sets the presenter back to the
 * opening zoom, and onResume moves focus to the seek bar.
 */
package app.zenvotor;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.browser.view.ThumbnailView;
import browser.BrowserFragment;
import bottomsheet.BottomSheetBase;
import fancysecurity.clean.battery.phonemaster.R;

public class TextZoomDialog extends BottomSheetBase.BottomSheetFragment<BrowserFragment> {
    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        int textZoom = getArguments().getInt("text_zoom", 100);

        // When the sheet is no longer under a BrowserFragment, cancelling leaves the zoom as it
        // currently is.
        BrowserFragment browserFragment = (BrowserFragment) getParentFragment();
        if (browserFragment == null) {
            return;
        }

        // Restore the zoom level the sheet was opened with
        ThumbnailView presenter = (ThumbnailView) browserFragment.presenterDelegate.getPresenter();
        presenter.setTextZoom(textZoom);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_browser_text_zoom, container, false);

        int textZoom = getArguments().getInt("text_zoom", 100);

        TextView tvZoom = view.findViewById(R.id.tv_text_zoom);
        // Shows the starting value as a percentage; for example, 100 gives "100%".
        tvZoom.setText(textZoom + "%");

        AppCompatSeekBar seekBar = view.findViewById(io.bidmachine.R.id.seek_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SeekBarHelper.configure(seekBar);
        }

        // A maximum of 200, with progress set to the zoom, puts the default 100 at the bar's
        // midpoint. setMax runs before setProgress, so starting values above the SeekBar's default
        // maximum of 100 are not clamped.
        seekBar.setMax(200);
        seekBar.setProgress(textZoom);
        seekBar.setOnSeekBarChangeListener(new ClickHandler(this, tvZoom));
        view.findViewById(R.id.btn_reset).setOnClickListener(new ZoomResetClickListener(seekBar, 0));
        view.findViewById(R.id.btn_negative).setOnClickListener(new FetchSettings(this, textZoom));
        view.findViewById(R.id.btn_positive).setOnClickListener(new PositiveZoomClickListener(this, seekBar));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        View view = getView();
        // getView() is null when no view has been created, so focus is requested only on a seek
        // bar that exists.
        if (view != null) {
            view.findViewById(io.bidmachine.R.id.seek_bar).requestFocus();
        }
    }
}
