/*
 * Shows a one-line message picked by setType and hides the whole panel for TYPE_NONE. expand and
 * collapse fade only the text over 200 ms, keep a single animator at a time and ignore calls that
 * match the current state. A tap passes the current type to the callback unless no callback is set
 * or the type is TYPE_NONE.
 */
package fancy.lib.main.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

import sidemessage.SideMessageTypeHelper;

/**
 * The home page's side panel: a short message about what the app still needs, expanded near the
 * top of the page and collapsed to its icon once scrolled. A tap hands the message type to the
 * callback.
 */
public final class SideMessageView extends FrameLayout {

    public interface Callback {
        void onMessageClick(int type);
    }

    /** A callback of the side message variants with a primary and a secondary button. */
    public interface DefaultCallback extends Callback {
        void onPrimaryClick();

        void onSecondaryClick();
    }

    public final TextView messageView;
    public ValueAnimator animationHelper;
    private Callback callback;
    private int type;
    /**
     * Starts true, so a first expand() does nothing and a first collapse() fades the text out.
     */
    private boolean expanded = true;

    public SideMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_side_message, this);
        messageView = findViewById(R.id.tv_side_message);
        setOnClickListener(v -> {
            if (callback != null && type != SideMessageTypeHelper.TYPE_NONE) {
                callback.onMessageClick(type);
            }
        });
        setVisibility(GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setType(int type) {
        // A type other than the two below keeps whatever text was set before, yet the panel still
        // becomes visible because only TYPE_NONE hides it.
        this.type = type;
        if (type == SideMessageTypeHelper.TYPE_POST_NOTIFICATIONS) {
            messageView.setText(R.string.text_side_message_notification);
        } else if (type == SideMessageTypeHelper.TYPE_IGNORE_BATTERY_OPTIMIZATION) {
            messageView.setText(R.string.text_side_message_battery);
        }
        setVisibility(type == SideMessageTypeHelper.TYPE_NONE ? GONE : VISIBLE);
    }

    public void expand() {
        animateText(true);
    }

    public void collapse() {
        animateText(false);
    }

    private void animateText(boolean expand) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        // Cancelling first stops the superseded fade from writing alpha once the new one runs. The
        // new fade starts from the text's current alpha, so reversing midway continues from where
        // it was.
        if (animationHelper != null) {
            animationHelper.cancel();
        }
        // Made visible before the fade so an expand can show a text that is GONE; the listener
        // hides it again only when alpha reaches exactly 0.
        messageView.setVisibility(View.VISIBLE);
        animationHelper = ValueAnimator.ofFloat(messageView.getAlpha(), expand ? 1f : 0f);
        animationHelper.setDuration(200);
        animationHelper.addUpdateListener(a -> {
            float alpha = (float) a.getAnimatedValue();
            messageView.setAlpha(alpha);
            messageView.setVisibility(alpha == 0f ? View.GONE : View.VISIBLE);
        });
        animationHelper.start();
    }
}
