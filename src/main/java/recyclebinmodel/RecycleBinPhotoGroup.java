package recyclebinmodel;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import fancy.lib.similarphoto.model.RecycleBinPhoto;
import fancysecurity.clean.battery.phonemaster.R;
import models.ExpandableGroupItem;
import recyclebinstore.RecycleBinStore;

/**
 * Recycled photos that have the same number of days left before they are deleted, with the ones
 * selected in the list.
 */
public final class RecycleBinPhotoGroup extends ExpandableGroupItem<RecycleBinPhoto> {
    public final int leftDays;
    public final HashSet<RecycleBinPhoto> selectedPhotos = new HashSet<>();

    public RecycleBinPhotoGroup(String title, int leftDays, List<RecycleBinPhoto> photos) {
        super(title, photos);
        this.leftDays = leftDays;
    }

    /**
     * Groups by days left (1 to 7, fewest first): a photo deleted 2.5 days ago has 5 days left.
     * Photos past seven days are left out.
     */
    public static List<RecycleBinPhotoGroup> groupByDaysLeft(Context context, List<RecycleBinPhoto> photos, long now) {
        List<RecycleBinPhotoGroup> groups = new ArrayList<>();
        for (int days = 1; days <= 7; days++) {
            List<RecycleBinPhoto> list = new ArrayList<>();
            for (RecycleBinPhoto photo : photos) {
                if (7 - (int) ((now - photo.deletedTime) / 86400000L) == days && now - photo.deletedTime < RecycleBinStore.KEEP_MILLIS) {
                    list.add(photo);
                }
            }
            if (!list.isEmpty()) {
                groups.add(new RecycleBinPhotoGroup(context.getResources().getQuantityString(R.plurals.text_days_left, days, days), days, list));
            }
        }
        return groups;
    }
}
