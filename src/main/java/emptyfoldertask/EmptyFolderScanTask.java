/*
 * Collects the empty folders under the external storage root on a background thread. Each is
 * labelled by its absolute path, by an Android/data/ path, or by a path under the SD card folder.
 * The scan order is: top-level folders except Android, then Android's sub-folders except data and
 * obb, then Android/data and the SD card tree when they are allowed. scan and scanDocument apply
 * one rule and both feed add, which publishes the running count. CleanEmptyFolderTask reuses the
 * static helpers to resolve these labels and recheck emptiness.
 */
package emptyfoldertask;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import docs.DocumentNode;
import docs.DocumentTree;
import state.holder.LabeledItem;
import storage.StorageUtils;
import storageinfo.StorageVolumeInfo;
import utils.BitmapUtils;

/**
 * Finds the empty folders of the storage: folders with no file anywhere below them. Only the
 * topmost of nested empty folders is listed, since deleting it removes the ones inside. Android/data
 * and Android/obb are left out, unless the settings ask for Android/data and the user granted it.
 * A mounted SD card is scanned through the tree the user granted for it, its Android folder left out.
 */
public final class EmptyFolderScanTask extends AsyncTask<Void, Integer, List<LabeledItem>> {
    /**
     * Document tree URI of the primary volume's Android/data folder; CleanEmptyFolderTask opens
     * the same tree to delete from it.
     */
    public static final String ANDROID_DATA_TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
    public final Context context;
    public final File root;
    public Callback callback;
    /**
     * Returned as the result, so onScanFinished receives this same list.
     */
    private final List<LabeledItem> found = new ArrayList<>();

    public interface Callback {
        void onCountChanged(int count);

        void onScanFinished(List<LabeledItem> emptyFolders);
    }

    public EmptyFolderScanTask(Context context) {
        this.context = context.getApplicationContext();
        this.root = Environment.getExternalStorageDirectory();
    }

    @Override
    protected List<LabeledItem> doInBackground(Void... voids) {
        File[] children = root.listFiles();
        if (children != null) {
            for (File child : children) {
                // Android is handled separately below, so that its data and obb folders can be
                // left out.
                if (child.isDirectory() && !child.getName().equals("Android")) {
                    scan(child);
                }
            }
        }
        File android = new File(root, "Android");
        if (android.isDirectory()) {
            for (File child : listDirs(android)) {
                if (!child.getName().equals("data") && !child.getName().equals("obb")) {
                    scan(child);
                }
            }
        }
        // Needs both the stored setting and granted access; if either is missing, Android/data is
        // not scanned.
        if (context.getSharedPreferences("empty_folder", Context.MODE_PRIVATE).getBoolean("need_to_scan_android_folder_v2", false)
                && BitmapUtils.hasAndroidDataAccess(context)) {
            DocumentNode data = DocumentTree.fromUri(context, Uri.parse(ANDROID_DATA_TREE));
            for (DocumentNode child : data.listChildren()) {
                if (child.isDirectory()) {
                    // The Android/data/ prefix lets CleanEmptyFolderTask tell these labels apart
                    // from absolute paths and strip the prefix again.
                    scanDocument(child, "Android/data/" + child.getName());
                }
            }
        }
        String sdcardPath = sdcardPath(context);
        if (sdcardPath != null) {
            for (DocumentNode child : DocumentTree.fromUri(context, Uri.parse(sdcardTree(context))).listChildren()) {
                if (child.isDirectory() && !child.getName().equals("Android")) {
                    scanDocument(child, sdcardPath + "/" + child.getName());
                }
            }
        }
        return found;
    }

    /** The SD card's tree that RequireDocumentApiForSDCardActivity got granted, or null. */
    public static String sdcardTree(Context context) {
        return context.getSharedPreferences("empty_folder", Context.MODE_PRIVATE).getString("sdcard_top_tree_url", null);
    }

    /** The folder of the mounted SD card (the second volume) once its tree is granted, else null. */
    public static String sdcardPath(Context context) {
        ArrayList<StorageVolumeInfo> volumes = StorageUtils.getStorageVolumes();
        // Needs both a second volume and a granted tree; with only internal storage, or with no
        // grant, there is no SD card path.
        return volumes.size() > 1 && sdcardTree(context) != null ? volumes.get(1).path : null;
    }

    private static List<File> listDirs(File dir) {
        List<File> dirs = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    dirs.add(child);
                }
            }
        }
        return dirs;
    }

    /** Returns whether dir is empty; adds it when it is, else adds its empty sub-folders. */
    private boolean scan(File dir) {
        if (isCancelled()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }
        // A child that isEmpty approves is noted; a file, or a folder with a file somewhere below
        // it, marks dir as not empty.
        List<File> emptyChildren = new ArrayList<>();
        boolean empty = true;
        for (File child : children) {
            if (child.isDirectory() && isEmpty(child)) {
                emptyChildren.add(child);
            } else {
                empty = false;
            }
        }
        // An empty dir is listed alone and its sub-folders are not listed again; for C holding
        // only D, which holds only an empty E, only C is listed.
        if (empty) {
            add(dir.getAbsolutePath());
            return true;
        }
        // For A holding an empty B and a file, A is kept, B is listed, and B is not searched
        // further.
        for (File child : emptyChildren) {
            add(child.getAbsolutePath());
        }
        // Only folders with a file somewhere below them are searched further, for empty folders
        // deeper down.
        for (File child : children) {
            if (child.isDirectory() && !emptyChildren.contains(child)) {
                scan(child);
            }
        }
        return false;
    }

    public static boolean isEmpty(File dir) {
        File[] children = dir.listFiles();
        // A folder that cannot be listed counts as not empty, so it is never listed or deleted.
        if (children == null) {
            return false;
        }
        for (File child : children) {
            // A folder counts as empty only if every child is a folder that is itself empty,
            // checked to any depth.
            if (!child.isDirectory() || !isEmpty(child)) {
                return false;
            }
        }
        return true;
    }

    private boolean scanDocument(DocumentNode dir, String label) {
        if (isCancelled()) {
            return false;
        }
        List<DocumentNode> children = dir.listChildren();
        boolean empty = true;
        List<String> emptyChildren = new ArrayList<>();
        for (DocumentNode child : children) {
            if (child.isDirectory() && isEmpty(child)) {
                emptyChildren.add(label + "/" + child.getName());
            } else {
                empty = false;
            }
        }
        if (empty) {
            add(label);
            return true;
        }
        for (String child : emptyChildren) {
            add(child);
        }
        for (DocumentNode child : children) {
            // Empty children are matched by their built label, because the list holds labels
            // rather than nodes.
            if (child.isDirectory() && !emptyChildren.contains(label + "/" + child.getName())) {
                scanDocument(child, label + "/" + child.getName());
            }
        }
        return false;
    }

    /**
     * Package-private so that CleanEmptyFolderTask can recheck a folder just before deleting it.
     */
    static boolean isEmpty(DocumentNode dir) {
        for (DocumentNode child : dir.listChildren()) {
            if (!child.isDirectory() || !isEmpty(child)) {
                return false;
            }
        }
        return true;
    }

    private void add(String path) {
        LabeledItem item = new LabeledItem();
        item.label = path;
        // Every found folder starts selected, so a clean with no changes deletes all of them.
        item.selected = true;
        found.add(item);
        // Publishes the running total; onProgressUpdate passes it on to onCountChanged on the main
        // thread.
        publishProgress(found.size());
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (callback != null) {
            callback.onCountChanged(values[0]);
        }
    }

    @Override
    protected void onPostExecute(List<LabeledItem> emptyFolders) {
        if (callback != null) {
            callback.onScanFinished(emptyFolders);
        }
    }
}
