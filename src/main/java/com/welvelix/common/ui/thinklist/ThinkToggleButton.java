package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch. A user's tap flips it and tells the listener; turnOn/turnOff set it from code
 * without telling anyone.
 */
public class ThinkToggleButton extends SwitchCompat {
    public ToggleListener toggleListener;

    public ThinkToggleButton(Context context) {
        super(context);
    }

    public ThinkToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThinkToggleButtonListener(ToggleListener listener) {
        toggleListener = listener;
    }

    public void turnOn(boolean animate) {
        setToggleOn(true, animate);
    }

    public void turnOff(boolean animate) {
        setToggleOn(false, animate);
    }

    public void setToggleOn(boolean on, boolean animate) {
        setChecked(on);
        if (!animate) {
            jumpDrawablesToCurrentState();
        }
    }

    @Override
    public void toggle() {
        super.toggle();
        ToggleListener listener = toggleListener;
        if (listener != null) {
            listener.onToggled(this, isChecked());
            listener.onToggle(this, isChecked());
        }
    }

    /** The new state after a user's tap. Implementors override the name they use. */
    public interface ToggleListener {
        default void onToggled(ThinkToggleButton button, boolean isOn) {
        }

        default void onToggle(ThinkToggleButton button, boolean isOn) {
        }
    }

    public interface OnToggleListener extends ToggleListener {
    }
}
