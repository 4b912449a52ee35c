/*
 * Finds the messengers' media on external storage. getInstance makes one shared instance that
 * holds the application context and the storage root. mediaFolders returns each package's existing
 * Media folders, and categoryFolders and junkFolders build paths under them. The scan and query
 * tasks then walk those paths with collectFiles.
 */
package cleanerdata;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the messengers keep their media on the storage, by category, and their junk folders.
 */
public final class JunkMessageSource {
    /**
     * Packages that are scanned. appFolderName maps only com.whatsapp.w4b to the Business folder;
     * any other name maps to WhatsApp.
     */
    public static final String[] PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};
    public static final int CATEGORY_IMAGES = 0;
    public static final int CATEGORY_VIDEO = 1;
    public static final int CATEGORY_VOICE_NOTES = 2;
    public static final int CATEGORY_AUDIO = 3;
    public static final int CATEGORY_DOCUMENTS = 4;
    public static final int CATEGORY_STICKERS = 5;
    public static final int CATEGORY_GIFS = 6;
    /** Folder name suffixes of the categories, in category order. */
    public static final String[] CATEGORY_FOLDERS = {" Images", " Video", " Voice Notes", " Audio", " Documents",
            " Stickers", " Animated Gifs"};
    /** Folders that only hold copies the messenger can fetch again. */
    public static final String[] JUNK_FOLDERS = {".Statuses", ".trash", ".Thumbs"};

    /**
     * volatile, so a thread that sees a non-null instance also sees the fields its constructor
     * set.
     */
    private static volatile JunkMessageSource instance;
    public final Context context;
    public final File root;

    private JunkMessageSource(Context context) {
        this.context = context.getApplicationContext();
        this.root = Environment.getExternalStorageDirectory();
    }

    public static JunkMessageSource getInstance(Context context) {
        if (instance == null) {
            synchronized (JunkMessageSource.class) {
                // Checked again inside the lock so that two threads passing the first check make
                // only one instance. The context given on later calls is ignored.
                if (instance == null) {
                    instance = new JunkMessageSource(context);
                }
            }
        }
        return instance;
    }

    public static String appFolderName(String packageName) {
        return "com.whatsapp.w4b".equals(packageName) ? "WhatsApp Business" : "WhatsApp";
    }

    /** The media folders of the package that exist: the current one and the one before Android 11. */
    public List<File> mediaFolders(String packageName) {
        String appFolder = appFolderName(packageName);
        List<File> folders = new ArrayList<>();
        // For com.whatsapp these are <root>/Android/media/com.whatsapp/WhatsApp/Media and
        // <root>/WhatsApp/Media. The result may hold both, one or neither.
        for (File folder : new File[]{new File(root, "Android/media/" + packageName + "/" + appFolder + "/Media"),
                new File(root, appFolder + "/Media")}) {
            if (folder.isDirectory()) {
                folders.add(folder);
            }
        }
        return folders;
    }

    public List<File> categoryFolders(String packageName, int category) {
        List<File> folders = new ArrayList<>();
        for (File media : mediaFolders(packageName)) {
            // Paths are built without checking that they exist; for category 0 under com.whatsapp
            // the name is "WhatsApp Images". A category outside 0..6 throws
            // ArrayIndexOutOfBoundsException.
            folders.add(new File(media, appFolderName(packageName) + CATEGORY_FOLDERS[category]));
        }
        return folders;
    }

    public List<File> junkFolders(String packageName) {
        List<File> folders = new ArrayList<>();
        for (File media : mediaFolders(packageName)) {
            for (String name : JUNK_FOLDERS) {
                folders.add(new File(media, name));
            }
        }
        return folders;
    }

    /** The files under folder, sub-folders included, leaving out the ".nomedia" markers. */
    public static void collectFiles(File folder, List<File> out) {
        File[] children = folder.listFiles();
        // listFiles gives null for a missing folder, a plain file or an I/O error, so such a
        // folder adds nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, out);
            } else if (!child.getName().equals(".nomedia")) {
                out.add(child);
            }
        }
    }
}
