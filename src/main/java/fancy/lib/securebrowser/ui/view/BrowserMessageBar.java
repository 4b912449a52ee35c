/*
 * A bottom bar with a title, an optional message and an optional action button. Each show call
 * replaces the bar's text and callback and restarts a hide timer. The bar then hides itself after
 * SHOW_DURATION, or sooner when the action is tapped or hide is called.
 */
package fancy.lib.securebrowser.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Bar at the bottom of the browser screens telling what just happened, with an optional action
 * (such as undo). It hides itself after SHOW_DURATION.
 */
public class BrowserMessageBar extends FrameLayout {
    /**
     * In milliseconds, so 4000 keeps the bar up for four seconds after the latest show.
     */
    public static final long SHOW_DURATION = 4000L;

    public final TextView titleView;
    public final TextView messageView;
    public final TextView actionView;
    public Callback callback;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public interface Callback {
        void onActionClick();
    }

    public BrowserMessageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_browser_message_bar, this);
        titleView = view.findViewById(R.id.tv_message_title);
        messageView = view.findViewById(R.id.tv_message);
        actionView = view.findViewById(R.id.btn_message_action);
        actionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read before hide(), because hide() sets the field to null and
                // the action would never run.
                Callback action = callback;
                hide();
                if (action != null) {
                    action.onActionClick();
                }
            }
        });
        // Starts hidden; only show() makes it visible.
        setVisibility(GONE);
    }

    /** Shows title, the message below it when given, and the action button when action is given. */
    public void show(String title, String message, String action, Callback callback) {
        this.callback = callback;
        titleView.setText(title);
        messageView.setText(message);
        // An empty message hides the line. The action below is only hidden when it is null, so an
        // empty action string still shows an empty button.
        messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        actionView.setText(action);
        actionView.setVisibility(action == null ? GONE : VISIBLE);
        setVisibility(VISIBLE);
        // Drops any earlier timer first. A show at 0 s and another at 3 s hides the bar at 7 s,
        // not at 4 s.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_DURATION);
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        // Clears the callback so a hidden bar keeps no reference to the last caller.
        callback = null;
        setVisibility(GONE);
    }
}
