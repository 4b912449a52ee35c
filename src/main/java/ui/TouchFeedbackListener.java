package ui;

import android.view.MotionEvent;
import android.view.View;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Press feedback of a tool item: the item shrinks while pressed and grows back to its size on
 * release. The touch is not consumed, so the item's click still fires.
 */
public final class TouchFeedbackListener implements View.OnTouchListener {
    private static final float PRESSED_SCALE = 0.9f;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        long duration = view.getResources().getInteger(R.integer.duration_resize_feature_icon_bigger);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(duration).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start();
                break;
            default:
                break;
        }
        return false;
    }
}
