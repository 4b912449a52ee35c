/*
 * Scans the device's images for near-duplicates and moves the chosen ones to the photo recycle
 * bin. startScan runs on a worker thread: it reads image paths from MediaStore, hashes each
 * decodable image with differenceHash, clusters them in groupSimilar, and posts the groups to the
 * view through a main-thread Handler. cleanPhotos recycles the chosen files on another worker
 * thread and posts how many went and how many bytes they freed. Either result is dropped if the
 * view has detached by the time it arrives.
 */
package fancy.lib.similarphoto.ui.presenter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import photomodel.PhotoGroupItem;
import photomodel.PhotoItem;
import photopresenter.SimilarPhotoPresenter;
import presenter.BasePresenter;
import recyclebinstore.RecycleBinStore;

/**
 * Finds similar photos: each photo gets a difference hash, and photos taken within a day of each
 * other whose hashes differ in at most MAX_DISTANCE bits form a group, largest file first.
 * Cleaning moves the chosen photos to the photo recycle bin.
 */
public final class SimilarPhotoMainPresenter extends BasePresenter<SimilarPhotoPresenter.View> implements SimilarPhotoPresenter {
    public static final int MAX_DISTANCE = 10;
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), the widest dateTaken gap allowed from a
     * group's first photo.
     */
    private static final long DAY = 86400000L;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void startScan() {
        SimilarPhotoPresenter.View view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext().getApplicationContext();
        // The whole scan, decoding every image included, runs on this thread; only the finished
        // groups cross to the main thread.
        new Thread(() -> {
            List<PhotoGroupItem> groups = groupSimilar(loadPhotos(context));
            handler.post(() -> {
                SimilarPhotoPresenter.View v = SimilarPhotoMainPresenter.this.view;
                if (v != null) {
                    v.showSimilarPhotos(groups);
                }
            });
        }).start();
    }

    @Override
    public void cleanPhotos(Set<PhotoItem> photos) {
        SimilarPhotoPresenter.View view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext().getApplicationContext();
        // Copied before the thread starts, so the worker iterates a snapshot even if the caller's
        // set changes afterwards.
        List<PhotoItem> list = new ArrayList<>(photos);
        new Thread(() -> {
            int count = 0;
            long size = 0;
            for (PhotoItem photo : list) {
                // Only files that RecycleBinStore reports as recycled count, e.g. three chosen 2
                // MB photos with one failure report 2 photos and 4 MB.
                if (RecycleBinStore.recycle(context, new File(photo.path))) {
                    count++;
                    size += photo.size;
                }
            }
            // Final copies, because the lambda can capture only effectively final locals.
            final int cleaned = count;
            final long freed = size;
            handler.post(() -> {
                SimilarPhotoPresenter.View v = SimilarPhotoMainPresenter.this.view;
                if (v != null) {
                    v.showCleanComplete(cleaned, freed);
                }
            });
        }).start();
    }

    private static List<PhotoItem> loadPhotos(Context context) {
        List<PhotoItem> photos = new ArrayList<>();
        // The column order fixes the indices read below: 0 path, 1 size, 2 date taken.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            // A null cursor ends the loop at once and gives an empty list; rows with a null path
            // or an undecodable image are skipped.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                Long hash = path == null ? null : differenceHash(path);
                if (hash != null) {
                    photos.add(new PhotoItem(path, cursor.getLong(1), cursor.getLong(2), hash));
                }
            }
        } catch (SecurityException e) {
            // Without the storage permission nothing is found.
        }
        return photos;
    }

    /** 64-bit difference hash of the photo, or null when it can't be decoded. */
    public static Long differenceHash(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Samples so the shorter side stays at about 64 pixels or more. E.g. 4000x3000 gives
        // 3000/64 = 46, which the decoder rounds down to a power of two, 32, decoding roughly
        // 125x94.
        options.inSampleSize = Math.max(1, Math.min(bounds.outWidth, bounds.outHeight) / 64);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Nine columns give eight left-right pairs per row, so eight rows yield exactly 64
        // comparisons, one bit each.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 9, 8, true);
        long hash = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                // A bit is 1 when a pixel is brighter than its right neighbour; shifting left
                // first leaves the top-left pair in the highest bit.
                hash = (hash << 1) | (luminance(small.getPixel(x, y)) > luminance(small.getPixel(x + 1, y)) ? 1 : 0);
            }
        }
        // createScaledBitmap returns the source itself when it is already 9x8, so the same bitmap
        // isn't recycled twice.
        if (small != bitmap) {
            small.recycle();
        }
        bitmap.recycle();
        return hash;
    }

    private static int luminance(int color) {
        // Integer weights summing to 1000 give brightness times 1000, at most 255000 for white, so
        // comparisons need no floats.
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114;
    }

    /** Groups of two or more similar photos; in each, all but the largest start selected. */
    public static List<PhotoGroupItem> groupSimilar(List<PhotoItem> photos) {
        List<PhotoItem> left = new ArrayList<>(photos);
        // Sorting by date lets the inner scan stop at the first photo more than a day after the
        // anchor.
        Collections.sort(left, (a, b) -> Long.compare(a.dateTaken, b.dateTaken));
        List<PhotoGroupItem> groups = new ArrayList<>();
        // Greedy clustering: the earliest remaining photo anchors a group. Every later photo
        // within a day and within MAX_DISTANCE of the anchor (not of other members) joins and
        // leaves the pool, so a photo lands in at most one group. E.g. at 0 h, 10 h and 30 h, the
        // 10 h photo is compared and the 30 h one stops the scan.
        while (!left.isEmpty()) {
            PhotoItem first = left.remove(0);
            List<PhotoItem> members = new ArrayList<>();
            members.add(first);
            for (int i = 0; i < left.size(); i++) {
                PhotoItem other = left.get(i);
                if (other.dateTaken - first.dateTaken > DAY) {
                    break;
                }
                if (first.distanceTo(other) <= MAX_DISTANCE) {
                    // i-- cancels the loop's increment, since removal shifts the next photo into
                    // index i.
                    members.add(left.remove(i--));
                }
            }
            if (members.size() > 1) {
                Collections.sort(members, (a, b) -> Long.compare(b.size, a.size));
                PhotoGroupItem group = new PhotoGroupItem(members);
                group.selectAllButBest();
                groups.add(group);
            }
        }
        return groups;
    }
}
