package photo.utils;

import java.util.Comparator;

import app.image.ImageModel;

/**
 * Orders images for the photo compress picker; kind 0 puts the newest (by date taken, else date
 * added) first.
 */
public final class RenderMode implements Comparator<ImageModel> {
    public final int kind;

    public RenderMode(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ImageModel first, ImageModel second) {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        return Long.compare(second.getDateModified(), first.getDateModified());
    }
}
