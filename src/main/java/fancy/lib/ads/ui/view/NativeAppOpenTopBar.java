/*
 * A top bar for a native app-open screen that inflates a continue label, a circular progress bar
 * and a next icon into this frame. The bar starts with only the spinning progress visible. The
 * label, the icon, callback and finished are public fields for other code to change.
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

import com.welvelix.common.ui.view.CircularProgressBar;

import fancysecurity.clean.battery.phonemaster.R;

import io.bidmachine.media3.ui.e_2;

public class NativeAppOpenTopBar extends FrameLayout
{
    public final TextView continueView;
    public final CircularProgressBar progressBar;
    public final ImageView nextView;

    public Callback callback;
    public boolean finished;

    public NativeAppOpenTopBar(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs, 0);

        View v = LayoutInflater.from(context).inflate(R.layout.view_native_app_open_top_bar, this);

        continueView = v.findViewById(R.id.tv_continue);
        progressBar = v.findViewById(R.id.pb_loading);
        nextView = v.findViewById(R.id.iv_next);

        // Indeterminate, so the bar spins without taking a progress value.
        progressBar.setIndeterminate(true);

        // The continue label is INVISIBLE so it keeps its layout space, while the next icon is
        // GONE and takes none.
        continueView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        nextView.setVisibility(GONE);

        // The click listener goes only on the v_content child, not on the whole inflated root.
        v.findViewById(R.id.v_content).setOnClickListener(new e_2(this, 2));
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }

    public interface Callback
    {
    }
}
