package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper whose schema is made of callbacks: each subclass registers its table callbacks,
 * and every callback creates or upgrades its own tables.
 */
public abstract class SQLiteHelper extends SQLiteOpenHelper {

    private final List<SQLiteCallback> callbacks = new ArrayList<>();

    public SQLiteHelper(Context context, String name, int version) {
        super(context, name, null, version);
        registerCallbacks();
    }

    /** Adds the table callbacks of this database through addCallback. */
    public abstract void registerCallbacks();

    public final void addCallback(SQLiteCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (SQLiteCallback callback : callbacks) {
            callback.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (SQLiteCallback callback : callbacks) {
            callback.onUpgrade(db, oldVersion);
        }
    }

    /** The tables of one part of a database. */
    public abstract static class SQLiteCallback {
        public abstract void onCreate(SQLiteDatabase db);

        public abstract void onUpgrade(SQLiteDatabase db, int oldVersion);
    }

    /** Tables made by their CREATE statements, with nothing to do on upgrade. */
    public static class CreateTables extends SQLiteCallback {
        private final String[] statements;

        public CreateTables(String... statements) {
            this.statements = statements;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String statement : statements) {
                db.execSQL(statement);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        }
    }
}
