/*
 * Holds a file's path, name, size, modification time and a kind taken from its extension. Two
 * entries count as the same file when their paths match. typeOf maps the text after the last dot
 * to one of the TYPE_ constants, and both constructors end in the path-based one.
 */
package fancy.lib.bigfiles.model;

import java.io.File;
import java.util.Locale;

/**
 * A file found on the storage: its path, size, last change and kind (from its extension). Two
 * FileInfo are equal when they name the same path.
 */
public final class FileInfo {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_DOCUMENT = 4;
    public static final int TYPE_APK = 5;
    public static final int TYPE_ARCHIVE = 6;

    public final String path;
    public final String name;
    public final long size;
    public final long lastModified;
    public final int type;

    public FileInfo(File file) {
        // Reads the length and modification time from the file when it is built; File gives 0 for
        // both when the file does not exist.
        this(file.getAbsolutePath(), file.length(), file.lastModified());
    }

    public FileInfo(String path, long size, long lastModified) {
        this.path = path;
        this.name = new File(path).getName();
        this.size = size;
        this.lastModified = lastModified;
        this.type = typeOf(name);
    }

    public static int typeOf(String name) {
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot counts, lowercased with Locale.US so results do not
        // change with the device language. "movie.MP4" is video and "backup.tar.gz" is archive. A
        // name with no dot, or one ending in a dot, is other.
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "bmp": case "heic":
                return TYPE_IMAGE;
            case "mp4": case "mkv": case "3gp": case "avi": case "mov": case "webm":
                return TYPE_VIDEO;
            case "mp3": case "aac": case "m4a": case "wav": case "ogg": case "flac": case "opus": case "amr":
                return TYPE_AUDIO;
            case "pdf": case "doc": case "docx": case "xls": case "xlsx": case "ppt": case "pptx": case "txt":
                return TYPE_DOCUMENT;
            case "apk":
                return TYPE_APK;
            case "zip": case "rar": case "7z": case "tar": case "gz":
                return TYPE_ARCHIVE;
            default:
                return TYPE_OTHER;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Size and time are ignored, so a rescanned file with a new size still equals the old
        // entry. removeAll and the HashSet lookups rely on this.
        return o instanceof FileInfo && ((FileInfo) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "FileInfo{" + path + ", " + size + "}";
    }
}
