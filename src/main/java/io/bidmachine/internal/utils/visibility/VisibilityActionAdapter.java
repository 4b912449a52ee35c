package io.bidmachine.internal.utils.visibility;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import browsermanager.BrowserSettingsManager;

import callback.ActionCallback;

import com.applovin.impl.ka_2;
import com.welvelix.common.ui.thinklist.ThinkListItem;

import cursor.RecycledFileCursor;

import storage.BrowserDatabase;

import common.BackgroundExecutors;

import fancy.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;
import fancy.lib.whatsappcleaner.model.RecycledFile;
import fancy.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.a1_2;
import io.bidmachine.media3.exoplayer.i0_2;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import io.bidmachine.media3.extractor.text.SubtitleExtractor;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;

import model.RecycledFileGroup;

import recyclebin.RecycleBinData;

import utils.CollectionUtils;

/**
 * 하나의 대상 객체에 대해 여러 콜백 인터페이스를 구현하는 어댑터.
 */
public final class VisibilityActionAdapter implements LazyValue, ListenerSet.Event,
        Consumer, ActionCallback, ThinkListItem.ItemClickListener {

    /**
     * Each callback casts target to its own type, so an instance only works through the interface
     * matching the object it was built with. Any other call throws ClassCastException.
     */
    public final Object target;

    public VisibilityActionAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object get() {
        return VisibilityTrackerImpl.g((String) target);
    }

    @Override
    public void accept(Object param) {
        SubtitleExtractor.a((SubtitleExtractor) target, (CuesWithTiming) param);
    }

    @Override
    public void invoke(Object listener) {
        i0_2.r((a1_2) target, (Player.Listener) listener);
    }

    /**
     * 최근 7일 안에 삭제된 파일을 남은 일수별로 묶는다.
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
        // The window covers the last seven days: 7 * 86400000 ms = 604800000 ms before queryTime,
        // up to but excluding queryTime.
        selectionArgs[0] = String.valueOf(queryTime - 7 * 86400000L);
        selectionArgs[1] = String.valueOf(queryTime);
        Cursor cursor = readableDatabase.query("file_recycle_bin", null, "deleted_time >= ? AND deleted_time < ?",
                selectionArgs, null, null, null);
        // try-with-resources closes the cursor even if reading a row throws.
        try (RecycledFileCursor fileCursor = new RecycledFileCursor(cursor)) {
            if (fileCursor.moveToFirst()) {
                do {
                    RecycledFile rf = fileCursor.getRecycledFile();
                    // This is the days left before the seven-day mark. A file deleted 30 hours ago
                    // gives 7 - 1 = 6. Because now is read before queryTime, the result runs from
                    // 0 to 7, and 0 is dropped.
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
        // Days are scanned in ascending order, so groups with fewer days left come first. Empty
        // days add no group, and no matches give an empty list.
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
        // Only item ids 1 and 3 are handled; other ids do nothing.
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
            // Nothing happens when the stored value already equals isOn, so the caches are not
            // cleared needlessly.
            if ((prefs == null ? false : prefs.getBoolean("desktop_mode_by_default", false)) != isOn) {
                SharedPreferences editPrefs = activity.getSharedPreferences("secure_browser", 0);
                if (editPrefs != null) {
                    editor = editPrefs.edit();
                }
                if (editor != null) {
                    editor.putBoolean("desktop_mode_by_default", isOn);
                    editor.apply();
                }
                // Both caches are cleared under the manager's lock, so other code holding it never
                // sees one cleared without the other.
                Lock lock = mgr.lock;
                lock.lock();
                try {
                    mgr.settingsCache.clear();
                    mgr.urlSettingsCache.clear();
                } finally {
                    lock.unlock();
                }
                // This runs on a background executor after the caches are emptied, not on the
                // calling thread.
                BackgroundExecutors.executor.execute(new ka_2(mgr, 5));
            }
        }
    }
}
