package app.zenvotor;

import android.view.View;
import android.widget.SeekBar;

/**
 * Lambda holder (slider, kind). Case 0: "reset" of the text zoom sheet moves the slider to 100%.
 */
public final class ZoomResetClickListener implements View.OnClickListener {
    public final SeekBar seekBar;
    public final int kind;

    public ZoomResetClickListener(SeekBar seekBar, int kind) {
        this.seekBar = seekBar;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                seekBar.setProgress(100);
                return;
        }
    }
}
