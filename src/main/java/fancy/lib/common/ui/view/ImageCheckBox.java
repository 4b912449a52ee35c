/*
 * Implements Checkable with two app-lock drawables. The checked field holds the state, setChecked
 * keeps the image in step with it, and toggle flips the state through setChecked.
 */
package fancy.lib.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * A check box drawn as an image: a checked and an unchecked picture.
 */
public class ImageCheckBox extends AppCompatImageView implements Checkable {
    public boolean checked;

    public ImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with the unchecked image to match checked's default of false; attrs is not read
        // for an initial state.
        setImageResource(R.drawable.ic_applock_unchecked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageResource(checked ? R.drawable.ic_applock_checked : R.drawable.ic_applock_unchecked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
