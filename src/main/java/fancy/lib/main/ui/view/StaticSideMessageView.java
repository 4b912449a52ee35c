package fancy.lib.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.listeners.SideMessageClickListener;
import app.ui.listeners.SwitchClickListener;
import fancysecurity.clean.battery.phonemaster.R;

/**
 * The plain side message: the same message and buttons as AnimatedSideMessageView, without the
 * pulse. The primary button hands the tap to the callback's primary action, the secondary one to
 * its secondary action.
 */
public final class StaticSideMessageView extends FrameLayout {
    public SideMessageView.Callback callback;
    private final TextView messageView;

    public StaticSideMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_animated_side_message, this);
        messageView = findViewById(R.id.tv_side_message);
        findViewById(R.id.btn_side_primary).setOnClickListener(new SwitchClickListener(this, 0));
        findViewById(R.id.btn_side_secondary).setOnClickListener(new SideMessageClickListener(this, 0));
    }

    public void setCallback(SideMessageView.Callback callback) {
        this.callback = callback;
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }
}
