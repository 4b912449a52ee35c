/*
 * Shows a dialog-style view, inflated from a layout into itself, with a settable message line and
 * an OK button. Both button listeners are given this view. The click listener reads the public
 * listener field at click time, so a listener set later still takes effect, and a tap does nothing
 * while the field is null.
 */
package fancy.lib.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

public class FakeForceStopDialogView extends FrameLayout {

    public final TextView messageText;
    public FakeForceStopListener listener;

    public FakeForceStopDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View mainView = LayoutInflater.from(context).inflate(R.layout.view_fake_force_stop_dialog, this, true);

        messageText = (TextView) mainView.findViewById(R.id.tv_message);
        Button okBtn = (Button) findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new FakeForceStopClickListener(this));
        okBtn.setOnLongClickListener(new FakeForceStopLongClickListener(this));
    }

    public void setDialogMessage(String msg) {
        messageText.setText(msg);
    }

    public void setFakeForceStopListener(FakeForceStopListener listener) {
        this.listener = listener;
    }

    public interface FakeForceStopListener {
    }
}
