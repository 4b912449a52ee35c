package fancy.lib.similarphoto.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import fancy.lib.similarphoto.model.RecycleBinPhoto;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoRecycleBinActivity;
import presenter.BasePresenter;
import qs.PhotoRecycleBinDao;
import recyclebinmodel.RecycleBinPhotoGroup;
import recyclebinstore.RecycleBinStore;

/**
 * Loads the recycled photos grouped by days left, and restores or deletes the chosen ones, then
 * reloads.
 */
public class PhotoRecycleBinPresenter extends BasePresenter<SimilarPhotoRecycleBinActivity> {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onStart() {
        super.onStart();
        load();
    }

    private void load() {
        SimilarPhotoRecycleBinActivity view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getApplicationContext();
        new Thread(() -> {
            List<RecycleBinPhotoGroup> groups = RecycleBinPhotoGroup.groupByDaysLeft(context,
                    new PhotoRecycleBinDao(context).getAll(), System.currentTimeMillis());
            handler.post(() -> {
                SimilarPhotoRecycleBinActivity v = PhotoRecycleBinPresenter.this.view;
                if (v != null) {
                    v.showPhotos(groups);
                }
            });
        }).start();
    }

    public void restorePhotos(List<RecycleBinPhoto> photos) {
        run(photos, true);
    }

    public void deletePhotosPermanently(List<RecycleBinPhoto> photos) {
        run(photos, false);
    }

    private void run(List<RecycleBinPhoto> photos, boolean restore) {
        SimilarPhotoRecycleBinActivity view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getApplicationContext();
        new Thread(() -> {
            for (RecycleBinPhoto photo : photos) {
                boolean done = restore ? RecycleBinStore.restore(context, photo) : RecycleBinStore.deletePermanently(context, photo);
                if (!done) {
                    RecycleBinStore.LOG.warn("Fail to " + (restore ? "restore " : "delete ") + photo.fileName);
                }
            }
            handler.post(this::load);
        }).start();
    }
}
