/*
 * Holds one media image's metadata for the photo viewer. All fields are fixed at construction
 * except the compressed path and size. Equality and hashing depend on mediaId alone. The date
 * reported as modified is the taken date when one is present.
 */
package app.image;

import app.ui.dialog.PhotoViewFragment;

public final class ImageModel implements PhotoViewFragment.PhotoInfo {
    public final long mediaId;
    public final String path;
    public final long size;
    public final long dateTaken;
    public final long dateAdded;
    public final String title;
    public final int width;
    public final int height;
    public final String mimeType;
    /**
     * These stay null and 0 until a caller sets them.
     */
    public String compressedPath;
    public long compressedSize;

    /**
     * The constructor takes width and height first and stores lastTakenTime as dateTaken. Swapping
     * its long arguments compiles silently.
     */
    public ImageModel(int width, int height, long mediaId, long size, long dateAdded, long lastTakenTime, String path, String title, String mimeType) {
        this.mediaId = mediaId;
        this.path = path;
        this.size = size;
        this.dateAdded = dateAdded;
        this.dateTaken = lastTakenTime;
        this.title = title;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
    }

    @Override
    public final String getDisplayName() {
        return title;
    }

    @Override
    public final long getDateModified() {
        // A taken date of 0 counts as absent; for example, dateTaken=0 and dateAdded=500 return
        // 500.
        if (dateTaken != 0L) {
            return dateTaken;
        }
        return dateAdded;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The check compares exact classes, so other types never match.
        if (o == null || ImageModel.class != o.getClass()) {
            return false;
        }
        ImageModel image = (ImageModel) o;
        // Two models with the same mediaId are equal even when path, size or title differ.
        return mediaId == image.mediaId;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final String getPath() {
        return path;
    }

    @Override
    public final long getSize() {
        return size;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final int hashCode() {
        // The hash is derived from mediaId alone, so it agrees with equals and hash-based
        // collections merge such models.
        return Long.valueOf(mediaId).hashCode();
    }

    @Override
    public final String toString() {
        // The compressed fields appear as null and 0 when they have not been set.
        StringBuilder sb = new StringBuilder("ImageModel{id='");
        sb.append(mediaId);
        sb.append("', path='");
        sb.append(path);
        sb.append("', size=");
        sb.append(size);
        sb.append(", mDateAdded=");
        sb.append(dateAdded);
        sb.append(", mDateTaken=");
        sb.append(dateTaken);
        sb.append(", title='");
        sb.append(title);
        sb.append("', width=");
        sb.append(width);
        sb.append(", height=");
        sb.append(height);
        sb.append(", mimeType='");
        sb.append(mimeType);
        sb.append("', compressedPath='");
        sb.append(compressedPath);
        sb.append("', mCompressedSize=");
        sb.append(compressedSize);
        sb.append('}');
        return sb.toString();
    }
}
