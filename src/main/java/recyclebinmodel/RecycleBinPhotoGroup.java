package recyclebinmodel;

import java.util.HashSet;
import java.util.List;

import fancy.lib.similarphoto.model.RecycleBinPhoto;
import models.ExpandableGroupItem;

/**
 * Recycled photos that have the same number of days left before they are deleted, with the ones
 * selected in the list.
 */
public final class RecycleBinPhotoGroup extends ExpandableGroupItem<RecycleBinPhoto> {
    public final int leftDays;
    public final HashSet<RecycleBinPhoto> selectedPhotos = new HashSet<>();

    /** Without a title: the screen names the group by its days left when it shows it. */
    public RecycleBinPhotoGroup(int leftDays, List<RecycleBinPhoto> photos) {
        super(null, photos);
        this.leftDays = leftDays;
    }
}
