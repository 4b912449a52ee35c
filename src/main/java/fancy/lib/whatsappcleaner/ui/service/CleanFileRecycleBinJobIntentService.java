/*
 * Purges recycle bin entries older than seven days in a background job. onHandleWork reads every
 * row of file_recycle_bin whose deleted_time is before the cutoff into a list and closes the
 * cursor. It then asks RecycleBinData to delete each entry and logs whether each delete succeeded.
 */
package fancy.lib.whatsappcleaner.ui.service;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cleanercursors.RecycledFileCursor;

import cleanerdata.RecycleBinData;

import logging.Logger;

import fancy.lib.whatsappcleaner.model.RecycledFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import recyclestore.RecycleBinDao;

import androidx.core.app.JobIntentService;

import utils.CollectionUtils;

public class CleanFileRecycleBinJobIntentService extends JobIntentService {
    public static final Logger LOG = Logger.forClass(CleanFileRecycleBinJobIntentService.class);
    public RecycleBinData recycleBinHelper;

    @Override
    public final void onHandleWork(Intent intent) {
        // The helper is created on the first job and reused by later jobs on this service
        // instance.
        if (this.recycleBinHelper == null) {
            this.recycleBinHelper = new RecycleBinData(this);
        }
        List<RecycledFile> oldRecycledFiles = new ArrayList<>();
        RecycleBinDao dao = this.recycleBinHelper.dao;
        // Files that have stayed in the recycle bin for more than 7 days
        long deletedBefore = System.currentTimeMillis() - 7 * 86400000L;
        // Cutoff example: at a clock of 1,000,000,000,000 ms the cutoff is 1,000,000,000,000 -
        // 604,800,000 = 999,395,200,000; a row at exactly that time is kept because the test is
        // strictly less than.
        SQLiteDatabase readableDatabase = dao.dbHelper.getReadableDatabase();
        Cursor cursor = readableDatabase.query("file_recycle_bin", null, "deleted_time < ?", new String[]{String.valueOf(deletedBefore)}, null, null, null);
        // try-with-resources closes the cursor after every row has been read, before any file is
        // deleted.
        try (RecycledFileCursor recycledFileCursor = new RecycledFileCursor(cursor)) {
            if (recycledFileCursor.moveToFirst()) {
                do {
                    oldRecycledFiles.add(recycledFileCursor.getRecycledFile());
                } while (recycledFileCursor.moveToNext());
            }
        }
        if (!CollectionUtils.isEmpty(oldRecycledFiles)) {
            Iterator<RecycledFile> iterator = oldRecycledFiles.iterator();
            while (iterator.hasNext()) {
                RecycledFile recycledFile = iterator.next();
                // A failed delete is only logged; the loop goes on with the remaining files.
                if (this.recycleBinHelper.deleteFile(recycledFile)) {
                    LOG.info("Delete file succeed, " + recycledFile.toString());
                } else {
                    LOG.error("Delete file failed, " + recycledFile.toString(), null);
                }
            }
        }
    }
}
