package fancy.lib.similarphoto.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import photomodel.PhotoGroupItem;
import photomodel.PhotoItem;

/** The similar-photo rule: near hashes taken within a day group; the largest photo is kept. */
public class SimilarPhotoMainPresenterTest {
    private static final long DAY = 86400000L;

    @Test
    public void groupsNearHashesWithinADayAndKeepsTheLargest() {
        PhotoItem small = new PhotoItem("/a.jpg", 100, 0, 0b1111L);
        PhotoItem large = new PhotoItem("/b.jpg", 300, 1000, 0b1110L);
        PhotoItem farHash = new PhotoItem("/c.jpg", 200, 2000, -1L);
        PhotoItem nextWeek = new PhotoItem("/d.jpg", 200, 7 * DAY, 0b1111L);

        List<PhotoGroupItem> groups = SimilarPhotoMainPresenter.groupSimilar(Arrays.asList(nextWeek, farHash, large, small));

        assertEquals(1, groups.size());
        PhotoGroupItem group = groups.get(0);
        assertEquals(Arrays.asList(large, small), group.photos);
        assertEquals(1, group.selectedPhotos.size());
        assertTrue(group.selectedPhotos.contains(small));
    }

    @Test
    public void hashesDifferingInMoreThanTheLimitStayApart() {
        long base = 0L;
        long near = (1L << SimilarPhotoMainPresenter.MAX_DISTANCE) - 1;
        long far = (1L << (SimilarPhotoMainPresenter.MAX_DISTANCE + 1)) - 1;
        assertEquals(1, SimilarPhotoMainPresenter.groupSimilar(Arrays.asList(
                new PhotoItem("/a", 1, 0, base), new PhotoItem("/b", 1, 0, near))).size());
        assertEquals(0, SimilarPhotoMainPresenter.groupSimilar(Arrays.asList(
                new PhotoItem("/a", 1, 0, base), new PhotoItem("/b", 1, 0, far))).size());
    }
}
