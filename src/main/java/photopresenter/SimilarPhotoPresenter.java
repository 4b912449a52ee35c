package photopresenter;

import java.util.List;
import java.util.Set;

import mvpview.BaseView;
import photomodel.PhotoGroupItem;
import photomodel.PhotoItem;

/** What the similar photo screen asks of its presenter. */
public interface SimilarPhotoPresenter {
    void startScan();

    void cleanPhotos(Set<PhotoItem> photos);

    /** The screen as the presenter sees it. */
    interface View extends BaseView {
        void showSimilarPhotos(List<PhotoGroupItem> groups);

        void showCleanComplete(int count, long size);
    }
}
