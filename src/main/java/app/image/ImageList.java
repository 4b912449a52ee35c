/*
 * Holds a named group of images for a grouped adapter: items keeps the images in order, and
 * selected is a separate set that starts empty.
 */
package app.image;

import grouped.GroupedAdapter;

import java.util.ArrayList;
import java.util.HashSet;

public final class ImageList implements GroupedAdapter.Group {
    public final String name;
    public final HashSet selected;
    public final ArrayList items = new ArrayList<>();

    public ImageList(String name) {
        this.name = name;
        selected = new HashSet<>();
    }

    public final ImageModel getImage(int position) {
        // Out-of-range positions give null rather than throwing; for example, position 3 in a
        // 3-item list gives null.
        if (position >= 0 && position < items.size()) {
            return (ImageModel) items.get(position);
        }
        return null;
    }

    @Override
    public final int getItemCount() {
        // The count reported to the adapter is the item count only; selected has no effect on it.
        return items.size();
    }
}
