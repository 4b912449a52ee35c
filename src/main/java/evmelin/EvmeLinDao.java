package evmelin;

import android.content.Context;
import android.database.Cursor;

import storage.BrowserDatabase;

import database.SQLiteHelper;

import fancy.lib.screenshotclean.model.RecycleBinScreenshot;

import logging.Logger;

public final class EvmeLinDao extends BrowserDatabase {

    static {
        Logger.forClass(EvmeLinDao.class);
    }

    /**
     * Reads the row at the cursor's current position. The cursor must hold all eight columns,
     * because getColumnIndex returns -1 for a missing one.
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
        // Arguments follow the constructor order (width, path, uuid, height, id, ...), not the
        // column order.
        return new RecycleBinScreenshot(width, sourcePath, uuid, height, id, deletedTime, size, dateTaken);
    }

    /**
     * Returns true only if a row with this id existed and was removed.
     */
    public final boolean deleteScreenshot(RecycleBinScreenshot recycleBinScreenshot) {
        return this.dbHelper.getWritableDatabase().delete("screenshot_recycle_bin", "_id = ?", new String[]{String.valueOf(recycleBinScreenshot.id)}) > 0;
    }

    public EvmeLinDao(Context context, SQLiteHelper helper) {
        super(context, helper);
    }
}
