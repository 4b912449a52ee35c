package appmanager;

/**
 * States of an app component: 1 is active.
 */
public final class StateUtils {
    public static final int STATE_ACTIVE = 1;

    private StateUtils() {
    }

    public static boolean isActive(int state) {
        return state == STATE_ACTIVE;
    }
}
