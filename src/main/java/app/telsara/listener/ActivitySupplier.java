/*
 * Lazily supplies LockHelper.query results for the main activity given at construction; each get
 * call runs the query again, with nothing cached here.
 */
package app.telsara.listener;

import app.monitor.LockHelper;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

import java.util.function.Supplier;

public final class ActivitySupplier implements Supplier {
    public final TelsaRaMainActivity activity;
    public ActivitySupplier(TelsaRaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object get() {
        return LockHelper.query(this.activity);
    }
}
