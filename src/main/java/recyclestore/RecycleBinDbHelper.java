/*
 * Opens recycle_bin.db at version 2 through one shared helper and registers one table callback,
 * which creates file_recycle_bin.
 */
package recyclestore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.SQLiteHelper;

/**
 * recycle_bin.db: the file recycle bin (file_recycle_bin). The screenshot recycle bin has its own
 * database (evmelin.EvmeLinHelper).
 */
public final class RecycleBinDbHelper extends SQLiteHelper {
    /**
     * Double-checked locking: volatile makes the finished instance visible to other threads, and
     * only the application context is stored, so no activity is held.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile RecycleBinDbHelper instance;

    private RecycleBinDbHelper(Context context) {
        super(context, "recycle_bin.db", 2);
    }

    public static RecycleBinDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (RecycleBinDbHelper.class) {
                if (instance == null) {
                    instance = new RecycleBinDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void registerCallbacks() {
        addCallback(new FileRecycleBinTable());
    }

    static final class FileRecycleBinTable extends SQLiteHelper.SQLiteCallback {
        @Override
        public void onCreate(SQLiteDatabase db) {
            // IF NOT EXISTS lets this statement run again without failing when the table is
            // already there.
            db.execSQL("CREATE TABLE IF NOT EXISTS file_recycle_bin (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "source_path TEXT NOT NULL, bin_path TEXT NOT NULL UNIQUE, category INTEGER NOT NULL, "
                    + "size INTEGER NOT NULL, deleted_time INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion) {
            // An upgrade from any older version re-runs creation: a missing table is created, and
            // an existing one is left with the columns it has.
            onCreate(db);
        }
    }
}
