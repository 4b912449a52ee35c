/*
 * Pairs an image with a string key and an integer index, all fixed at construction.
 */
package app.image;

public final class ImageSlot {
    public final ImageModel image;
    public final String key;
    public final int index;

    public ImageSlot(String key, ImageModel image, int index) {
        this.key = key;
        this.image = image;
        this.index = index;
    }
}
