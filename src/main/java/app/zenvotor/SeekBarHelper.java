package app.zenvotor;

import android.annotation.TargetApi;
import android.widget.SeekBar;

/**
 * The text zoom slider starts at MIN_TEXT_ZOOM percent (SeekBar has a minimum from API 26 on).
 */
@TargetApi(26)
public final class SeekBarHelper {
    public static final int MIN_TEXT_ZOOM = 50;

    private SeekBarHelper() {
    }

    public static void configure(SeekBar seekBar) {
        seekBar.setMin(MIN_TEXT_ZOOM);
    }
}
