/*
 * Lets one object serve two callbacks, depending on what `target` really is. As an RxJava Function
 * it treats `target` as a FileRecycleBinPresenter, reads the recycle bin rows from the last seven
 * days and returns them as groups keyed by days remaining. As a list toggle listener it treats
 * `target` as a WebBrowserSettingsActivity and writes `secure_browser` preferences. Calling the
 * callback that does not match the target's real type fails with a ClassCastException at the cast.
 */
package io.bidmachine.internal.utils.visibility;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import browsermanager.BrowserSettingsManager;

import com.applovin.impl.ka_2;
import com.welvelix.common.ui.thinklist.ThinkListItem;

import cleanercursors.RecycledFileCursor;

import storage.BrowserDatabase;

import common.BackgroundExecutors;

import io.reactivex.rxjava3.functions.Function;

import fancy.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;
import fancy.lib.whatsappcleaner.model.RecycledFile;
import fancy.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;

import model.RecycledFileGroup;

import cleanerdata.RecycleBinData;

import utils.CollectionUtils;

/**
 * Serves two targets: the recycle bin presenter's loader (apply) and the browser settings switches
 * (onItemToggled).
 */
public final class VisibilityActionAdapter implements Function<Object, Object>,
        ThinkListItem.ItemClickListener {

    /**
     * Each callback casts this field to its own type, so an adapter built for one role cannot be
     * used for the other.
     */
    public final Object target;

    public VisibilityActionAdapter(Object target) {
        this.target = target;
    }

    /**
     * Groups the files deleted in the last 7 days by the days left before they are deleted for
     * good.
     */
    @Override
    public Object apply(Object param) {
        RecycleBinData binData = ((FileRecycleBinPresenter) target).fileLoader;
        long now = System.currentTimeMillis();
        SparseArray dayFiles = new SparseArray();
        BrowserDatabase database = binData.browserDatabase;
        String[] selectionArgs = new String[2];
        long queryTime = System.currentTimeMillis();
        SQLiteDatabase readableDatabase = database.dbHelper.getReadableDatabase();
        // 86400000 ms is one day, so the window is the seven days before `queryTime`, with the
        // lower bound included and the upper bound excluded.
        selectionArgs[0] = String.valueOf(queryTime - 7 * 86400000L);
        selectionArgs[1] = String.valueOf(queryTime);
        Cursor cursor = readableDatabase.query("file_recycle_bin", null, "deleted_time >= ? AND deleted_time < ?",
                selectionArgs, null, null, null);
        // Try-with-resources closes the wrapped cursor even if reading a row throws.
        try (RecycledFileCursor fileCursor = new RecycledFileCursor(cursor)) {
            if (fileCursor.moveToFirst()) {
                do {
                    RecycledFile rf = fileCursor.getRecycledFile();
                    // Whole days elapsed since deletion are subtracted from seven. For example, a
                    // file deleted 30 hours ago gives 30/24 = 1 and so day 6. A file deleted seven
                    // or more days ago gives 0 or less and is skipped by the check below.
                    int day = 7 - (int) ((now - rf.deletedTime) / 86400000L);
                    if (day > 0) {
                        List list = (List) dayFiles.get(day);
                        if (list == null) {
                            list = new ArrayList();
                            dayFiles.put(day, list);
                        }
                        list.add(rf);
                    }
                } while (fileCursor.moveToNext());
            }
        }
        ArrayList result = new ArrayList();
        // Walking days 1 to 7 yields the groups in ascending day order and leaves out empty days.
        // If no rows match, the result is an empty list.
        for (int day = 1; day <= 7; day++) {
            List files = (List) dayFiles.get(day);
            if (!CollectionUtils.isEmpty(files)) {
                result.add(new RecycledFileGroup(day, files));
            }
        }
        return result;
    }

    @Override
    public void onItemToggled(int itemId, boolean isOn) {
        WebBrowserSettingsActivity activity = (WebBrowserSettingsActivity) target;
        int i = WebBrowserSettingsActivity.DEFAULT_INT;
        SharedPreferences.Editor editor = null;
        // Item 1 stores the screenshot switch directly, with no comparison against the old value.
        if (itemId == 1) {
            SharedPreferences prefs = activity.getSharedPreferences("secure_browser", 0);
            if (prefs != null) {
                editor = prefs.edit();
            }
            if (editor != null) {
                editor.putBoolean("allow_screenshot", isOn);
                editor.apply();
            }
        } else if (itemId == 3) {
            BrowserSettingsManager mgr = BrowserSettingsManager.getInstance();
            SharedPreferences prefs = activity.getSharedPreferences("secure_browser", 0);
            // A missing preferences object counts as false. The save, the cache clear and the
            // background task below run only when the stored desktop mode value actually changes.
            if ((prefs == null ? false : prefs.getBoolean("desktop_mode_by_default", false)) != isOn) {
                SharedPreferences editPrefs = activity.getSharedPreferences("secure_browser", 0);
                if (editPrefs != null) {
                    editor = editPrefs.edit();
                }
                if (editor != null) {
                    editor.putBoolean("desktop_mode_by_default", isOn);
                    editor.apply();
                }
                // Both caches of the shared manager are emptied while `mgr.lock` is held. After
                // they are cleared, the manager is handed to a background task.
                Lock lock = mgr.lock;
                lock.lock();
                try {
                    mgr.settingsCache.clear();
                    mgr.urlSettingsCache.clear();
                } finally {
                    lock.unlock();
                }
                BackgroundExecutors.executor.execute(new ka_2(mgr, 5));
            }
        }
    }
}
