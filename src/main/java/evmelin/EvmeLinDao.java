/*
 * Reads and writes rows of the screenshot_recycle_bin table through the helper's databases.
 * insertScreenshot adds one row, getScreenshots returns rows deleted before a cut-off, newest
 * first, and deleteScreenshot removes one row by _id. fromCursor maps the current cursor row into
 * a RecycleBinScreenshot and is called for each row getScreenshots reads.
 */
package evmelin;

import android.content.ContentValues;

import android.content.Context;
import android.database.Cursor;

import storage.BrowserDatabase;

import database.SQLiteHelper;

import fancy.lib.screenshotclean.model.RecycleBinScreenshot;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public final class EvmeLinDao extends BrowserDatabase {

    static {
        Logger.forClass(EvmeLinDao.class);
    }

    /**
     * Looks up each column by name, so it works for any query that selects all eight columns in
     * any order; it reads only the current row and does not move the cursor.
     */
    public static RecycleBinScreenshot fromCursor(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("_id");
        int sourcePathIndex = cursor.getColumnIndex("source_path");
        int uuidIndex = cursor.getColumnIndex("uuid");
        int deletedTimeIndex = cursor.getColumnIndex("deleted_time");
        int widthIndex = cursor.getColumnIndex("width");
        int heightIndex = cursor.getColumnIndex("height");
        int sizeIndex = cursor.getColumnIndex("size");
        int dateTakenIndex = cursor.getColumnIndex("date_taken");
        long id = cursor.getLong(idIndex);
        String sourcePath = cursor.getString(sourcePathIndex);
        String uuid = cursor.getString(uuidIndex);
        long deletedTime = cursor.getLong(deletedTimeIndex);
        int width = cursor.getInt(widthIndex);
        int height = cursor.getInt(heightIndex);
        long size = cursor.getLong(sizeIndex);
        long dateTaken = cursor.getLong(dateTakenIndex);
        // The constructor takes width first and id fifth, so argument order differs from column
        // order.
        return new RecycleBinScreenshot(width, sourcePath, uuid, height, id, deletedTime, size, dateTaken);
    }

    public final boolean deleteScreenshot(RecycleBinScreenshot recycleBinScreenshot) {
        // Matches on id alone; returns false when no row has that id, e.g. when it was already
        // removed.
        return this.dbHelper.getWritableDatabase().delete("screenshot_recycle_bin", "_id = ?", new String[]{String.valueOf(recycleBinScreenshot.id)}) > 0;
    }

    public EvmeLinDao(Context context, SQLiteHelper helper) {
        super(context, helper);
    }

    /** Returns the new row's id, or -1 (a path or uuid already kept). */
    public final long insertScreenshot(String sourcePath, String uuid, long deletedTime, int width, int height, long size, long dateTaken) {
        ContentValues values = new ContentValues();
        values.put("source_path", sourcePath);
        values.put("uuid", uuid);
        values.put("deleted_time", deletedTime);
        values.put("width", width);
        values.put("height", height);
        values.put("size", size);
        values.put("date_taken", dateTaken);
        return this.dbHelper.getWritableDatabase().insert("screenshot_recycle_bin", null, values);
    }

    /** The kept screenshots deleted before the given time (all of them for Long.MAX_VALUE), newest first. */
    public final List<RecycleBinScreenshot> getScreenshots(long deletedBefore) {
        List<RecycleBinScreenshot> screenshots = new ArrayList<>();
        // The bound is strict, so a row whose deleted_time equals deletedBefore is left out.
        // try-with-resources closes the cursor even if mapping a row throws.
        try (Cursor cursor = this.dbHelper.getReadableDatabase().query("screenshot_recycle_bin", null, "deleted_time < ?",
                new String[]{String.valueOf(deletedBefore)}, null, null, "deleted_time DESC")) {
            while (cursor.moveToNext()) {
                screenshots.add(fromCursor(cursor));
            }
        }
        return screenshots;
    }
}
