/*
 * Turns an incoming value into recycle-bin photo groups when the type is 5. The constructor fixes
 * the type and a target object. apply ignores its argument and casts the target to
 * PhotoRecycleBinPresenter. It queries the photo_recycle_bin table through the controller's DAO,
 * puts the rows into SparseArray buckets keyed by days left before removal, and returns the
 * non-empty buckets for days 1 to 7. Any other type throws IllegalArgumentException.
 */
package app.remoteconfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import fancy.lib.similarphoto.model.RecycleBinPhoto;
import fancy.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;

import gy.PhotoRecycleBinController;
import io.reactivex.rxjava3.functions.Function;
import iy.RecycleBinPhotoReader;
import recyclebinmodel.RecycleBinPhotoGroup;
import utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import qs.PhotoRecycleBinDao;

public final class DispatchAdapter implements Function {
    public final int type;

    public final Object target;

    public DispatchAdapter(Object d, int eventTime) {
        this.type = eventTime;
        this.target = d;
    }

    @Override
    public Object apply(Object object) {
        switch (this.type) {
            case 5:
                PhotoRecycleBinPresenter d = (PhotoRecycleBinPresenter)this.target;
                PhotoRecycleBinController d2 = d.controller;
                // Bucketing uses this timestamp, while the query bounds use `now`, which is read a
                // moment later.
                long time = System.currentTimeMillis();
                SparseArray<List<RecycleBinPhoto>> group = new SparseArray<List<RecycleBinPhoto>>();

                // Photos deleted within the last seven days.
                PhotoRecycleBinDao dao = d2.dao;
                List<RecycleBinPhoto> all = new ArrayList<RecycleBinPhoto>();
                String[] args = new String[2];
                long now = System.currentTimeMillis();
                SQLiteDatabase readableDatabase = dao.dbHelper.getReadableDatabase();
                // 86400000 ms is one day, so the lower bound is now minus 604800000 ms. The upper
                // bound is exclusive, so rows stamped at or after now are left out.
                args[0] = String.valueOf(now - 7 * 86400000L);
                args[1] = String.valueOf(now);
                try (Cursor cursor = readableDatabase.query("photo_recycle_bin", null,
                        "deleted_time >= ? AND deleted_time < ?", args, null, null, null)) {
                    // A null or empty cursor leaves the list empty, and the method then returns an
                    // empty list, not null.
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            all.add(RecycleBinPhotoReader.fromCursor(cursor));
                        } while (cursor.moveToNext());
                    }
                }

                // Groups photos by the number of days left before removal.
                for (RecycleBinPhoto photo : all) {
                    // Integer division truncates. A photo deleted 2.5 days before time gives 2, so
                    // diff is 5. One deleted 7 or more days ago gives diff 0 or less and is
                    // skipped. A deletedTime far after time gives a diff above 7, which is stored
                    // in a bucket but never read by the loop below.
                    int diff = 7 - (int) ((time - photo.deletedTime) / 86400000L);
                    if (diff > 0) {
                        List<RecycleBinPhoto> list = group.get(diff);
                        if (list == null) {
                            list = new ArrayList<RecycleBinPhoto>();
                            group.put(diff, list);
                        }
                        list.add(photo);
                    }
                }

                List<RecycleBinPhotoGroup> r = new ArrayList<RecycleBinPhotoGroup>();
                // Walking 1 to 7 returns the groups in ascending order of days left and skips
                // absent or empty buckets.
                for (int groupId = 1; groupId <= 7; groupId++) {
                    List<RecycleBinPhoto> list = group.get(groupId);
                    if (!CollectionUtils.isEmpty(list)) {
                        r.add(new RecycleBinPhotoGroup(groupId, list));
                    }
                }

                return r;
            // The default case served an SDK mapper (src/pending/sdk-cases); nothing in the app uses it.
            default:
                throw new IllegalArgumentException("Unknown type " + type);
        }
    }
}
