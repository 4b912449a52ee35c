/*
 * When e receives true and ExceptionGuard does not report f0_2 as disabled, a new e0_2 is added to
 * the static field t_2.f and then t_2.d() is called; false does nothing.
 */
package app.dispatch;

import guard.ExceptionGuard;

public final class AppEventsEnabler implements com.facebook.internal.l_2.a_2 {
    @Override
    public final void e(boolean enabled) {
        if (enabled) {
            int value = com.facebook.appevents.f0_2.a;
            if (!ExceptionGuard.isDisabled(com.facebook.appevents.f0_2.class)) {
                try {
                    com.facebook.appevents.e0_2 settingsCallback = new com.facebook.appevents.e0_2();
                    com.facebook.internal.t_2.f.add(settingsCallback);
                    com.facebook.internal.t_2.d();
                } catch (Throwable th) {
                    ExceptionGuard.handle(com.facebook.appevents.f0_2.class, th);
                }
            }
        }
    }
}
