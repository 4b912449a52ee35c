package nt;

import android.app.Activity;

import java.util.function.Function;

/** Whether a screen can no longer take UI work: it is finishing or destroyed. */
public final class IsUnavailableFunction implements Function<Object, Object> {
    @Override
    public Object apply(Object screen) {
        Activity activity = (Activity) screen;
        return activity.isFinishing() || activity.isDestroyed();
    }
}
