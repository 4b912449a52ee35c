/*
 * Groups images under a name with a cover image; the images list starts empty and callers fill it.
 */
package app.image;

import java.util.ArrayList;

public final class ImageGroup {
    public final String name;
    public final ArrayList images;
    public final ImageModel cover;

    public ImageGroup(String name, ImageModel cover) {
        this.name = name;
        this.cover = cover;
        images = new ArrayList<>();
    }
}
