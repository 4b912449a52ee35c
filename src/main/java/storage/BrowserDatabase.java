package storage;

import android.content.Context;

import database.SQLiteHelper;

/**
 * Base of the data access objects: holds the context and the database helper they query.
 */
public class BrowserDatabase {

    public final Context context;
    public final SQLiteHelper dbHelper;
    public final SQLiteHelper helper;

    public BrowserDatabase(Context context, SQLiteHelper dbHelper) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbHelper = dbHelper;
        this.helper = dbHelper;
    }
}
