/*
 * Loads the device's photos from MediaStore once per presenter, off the main thread, and sends the
 * view month groups of either all photos or one album. The first onStart starts a background
 * thread that reads every image, newest added first, and collects albums by folder. The thread
 * posts the lists to the main looper, which swaps them in and calls loadRecentImages. The screen's
 * later calls to loadRecentImages, loadAlbum or getAlbumList read these main-thread lists.
 */
package imageselect;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.image.ImageGroup;
import app.image.ImageList;
import app.image.ImageModel;
import logging.Logger;
import photo.utils.PhotoUtils;
import presenter.BasePresenter;

/**
 * Reads the device's photos from MediaStore once the picker starts: all of them, newest first,
 * and the albums (one per folder). loadRecentImages shows all photos, loadAlbum one album's.
 */
public final class ImageSelectPresenter extends BasePresenter<ImageSelectView> {
    private static final Logger LOG = new Logger("ImageSelectPresenter");
    /**
     * Moves results back to the main thread so the lists and the view are only touched there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced as a whole on the main thread after each load and sorted by photo count, largest
     * first.
     */
    private final ArrayList<ImageGroup> albums = new ArrayList<>();
    private final ArrayList<ImageModel> allImages = new ArrayList<>();
    /**
     * Makes later onStart calls, such as returning to the screen, skip reading the photos again.
     */
    private boolean loaded;

    @Override
    public void onStart() {
        super.onStart();
        if (!loaded) {
            loaded = true;
            load();
        }
    }

    /** The albums, largest first; empty until the photos are read. */
    public ArrayList<ImageGroup> getAlbumList() {
        // Returns a copy, so callers cannot change the presenter's list.
        return new ArrayList<>(albums);
    }

    public void loadRecentImages() {
        show(allImages);
    }

    public void loadAlbum(ImageGroup album) {
        // A null album falls back to all photos.
        show(album == null ? allImages : album.images);
    }

    private void show(List<ImageModel> images) {
        // Copies the field into a local so the null check and the call see the same view.
        ImageSelectView v = view;
        if (v != null) {
            // groupByMonth sorts the list it gets, so it works on a copy.
            v.showImages(PhotoUtils.groupByMonth(new ArrayList<>(images)));
        }
    }

    private void load() {
        ImageSelectView v = view;
        if (v == null) {
            return;
        }
        Context context = v.getContext().getApplicationContext();
        // The MediaStore query can be slow, so it runs on its own thread and does not touch fields
        // until it posts.
        new Thread(() -> {
            ArrayList<ImageModel> images = new ArrayList<>();
            LinkedHashMap<String, ImageGroup> folders = new LinkedHashMap<>();
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                // A null cursor ends the loop at once, leaving both lists empty.
                while (cursor != null && cursor.moveToNext()) {
                    // DATE_ADDED is in seconds, DATE_TAKEN in milliseconds.
                    ImageModel image = new ImageModel(cursor.getInt(6), cursor.getInt(7), cursor.getLong(0), cursor.getLong(2),
                            cursor.getLong(3) * 1000L, cursor.getLong(4), cursor.getString(1), cursor.getString(5), cursor.getString(8));
                    images.add(image);
                    // The folder name is the album key, so folders with the same name go into one
                    // album.
                    String folder = cursor.getString(9);
                    ImageGroup album = folders.get(folder);
                    if (album == null) {
                        // The first photo seen for a folder is its newest, because rows come
                        // sorted by date added descending.
                        album = new ImageGroup(folder, image);
                        folders.put(folder, album);
                    }
                    album.images.add(image);
                }
            } catch (SecurityException e) {
                // Without photo permission the read stops, and the posted result holds whatever
                // was read, possibly nothing.
                LOG.error("No access to the photos", e);
            }
            ArrayList<ImageGroup> sorted = new ArrayList<>(folders.values());
            // List.sort is stable, so albums with equal counts keep their first-seen order, newest
            // first.
            sorted.sort((a, b) -> Integer.compare(b.images.size(), a.images.size()));
            handler.post(() -> {
                allImages.clear();
                allImages.addAll(images);
                albums.clear();
                albums.addAll(sorted);
                // Swapping both lists before this call means the first screen always shows the
                // full photo set.
                loadRecentImages();
            });
        }).start();
    }
}
