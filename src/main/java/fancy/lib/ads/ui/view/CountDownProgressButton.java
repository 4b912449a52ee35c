/*
 * A compound countdown button that the constructor builds by inflating a number label, a
 * determinate 0–100 circular progress bar and a close icon into this frame. A ButtonCountDownTimer
 * later writes to those public fields and sets finished. When it finishes, the timer reads
 * callback and casts it to one concrete type.
 */
package fancy.lib.ads.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.dialog.DismissClickListener;

import com.welvelix.common.ui.view.CircularProgressBar;

import fancysecurity.clean.battery.phonemaster.R;

public class CountDownProgressButton extends FrameLayout
{
    public ButtonCountDownTimer countDownTimer;
    public final TextView numberView;
    public final CircularProgressBar progressBar;
    public final ImageView closeView;

    public Callback callback;
    public boolean finished;

    public CountDownProgressButton(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs, 0);

        View v = LayoutInflater.from(context).inflate(R.layout.view_count_down_progress_button, this);

        numberView = v.findViewById(R.id.tv_number);
        progressBar = v.findViewById(R.id.pb_loading);
        closeView = v.findViewById(R.id.iv_close);

        // A max of 100 matches the percentage that the timer computes on each tick.
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);

        // Starts in the waiting state: the number is hidden but keeps its layout space, the
        // progress bar shows, and the close icon is absent until the timer finishes.
        numberView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        closeView.setVisibility(GONE);

        v.setOnClickListener(new DismissClickListener(this, 1));
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    /**
     * A marker interface with no methods, so only the timer's cast to a concrete type gives it
     * meaning.
     */
    public interface Callback
    {

    }
}
