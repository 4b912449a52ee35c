package fancy.lib.photocompress.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The JPEG quality (0 to 100) of photo compress. The listener hears the quality the user settles on
 * when a drag ends.
 */
public class CompressQualitySeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    public QualityChangeListener qualityChangeListener;

    public CompressQualitySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (qualityChangeListener != null) {
            qualityChangeListener.onQualityChanged(getProgress());
        }
    }

    /** Hears the quality picked on the bar. */
    public interface QualityChangeListener {
        void onQualityChanged(int quality);
    }
}
