package photomodel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Photos that look alike, and the ones of them selected for cleaning. */
public final class PhotoGroupItem {
    public final List<PhotoItem> photos;
    public final Set<PhotoItem> selectedPhotos = new HashSet<>();

    public PhotoGroupItem(List<PhotoItem> photos) {
        this.photos = photos;
    }

    /** Selects all but the first (the best kept) photo. */
    public void selectAllButBest() {
        selectedPhotos.clear();
        for (int i = 1; i < photos.size(); i++) {
            selectedPhotos.add(photos.get(i));
        }
    }
}
