/*
 * SQLite helper whose only registered callback is EvmeLinMigration, which creates and upgrades the
 * recycle-bin table; instance is a volatile shared slot.
 */
package evmelin;

import android.content.Context;

import database.SQLiteHelper;

public final class EvmeLinHelper extends SQLiteHelper {
    public static volatile EvmeLinHelper instance;

    @Override
    public final void registerCallbacks() {
        addCallback(new EvmeLinMigration());
    }

    public EvmeLinHelper(Context context, String name, int version) {
        super(context, name, version);
    }
}
