package alertdata;

import android.database.Cursor;

/**
 * Reads the rows of a break_in_alert cursor (see lockdata.BreakInAlertDao): the alert id, the app,
 * the photo path (the value of a row) and the time.
 */
public final class BreakInAlertCursorHolder {
    public final Cursor cursor;
    public final int idColumnIndex;
    public final int packageColumnIndex;
    public final int valueColumnIndex;
    public final int timeColumnIndex;

    public BreakInAlertCursorHolder(Cursor cursor) {
        this.cursor = cursor;
        idColumnIndex = cursor.getColumnIndexOrThrow("_id");
        packageColumnIndex = cursor.getColumnIndexOrThrow("package_name");
        valueColumnIndex = cursor.getColumnIndexOrThrow("photo_path");
        timeColumnIndex = cursor.getColumnIndexOrThrow("timestamp");
    }

    public int getCount() {
        return cursor.getCount();
    }

    public boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    public boolean moveToNext() {
        return cursor.moveToNext();
    }

    public boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
    }

    public Long getId() {
        return cursor.getLong(idColumnIndex);
    }

    public String getPackageName() {
        return cursor.getString(packageColumnIndex);
    }

    /** Null when the alert has no photo. */
    public String getPhotoPath() {
        return cursor.getString(valueColumnIndex);
    }

    public long getTime() {
        return cursor.getLong(timeColumnIndex);
    }
}
