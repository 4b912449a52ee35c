package fancy.lib.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The first-launch screen's start button: it fills up with the progress (0-100) and reads the
 * percentage until the engine is ready, then "Start".
 */
public final class InitEngineProgressButton extends AppCompatButton {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean ready;

    public InitEngineProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0x33FFFFFF);
        updateText();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        updateText();
        invalidate();
    }

    /** The engine is ready: the button reads "Start". */
    public void setReady() {
        ready = true;
        updateText();
    }

    private void updateText() {
        setText(ready ? getContext().getString(R.string.btn_start) : progress + "%");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), fill);
        super.onDraw(canvas);
    }
}
