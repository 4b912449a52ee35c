/*
 * Backs the photo recycle bin screen: on start it fetches the grouped recycled photos off the main
 * thread and hands them to the attached activity. Restoring or deleting for good runs over the
 * chosen photos on a worker thread, then posts a fresh load. A main-thread Handler brings that
 * reload back to the main thread. Every load subscription goes into one CompositeDisposable, so
 * onDestroy can drop them.
 */
package fancy.lib.similarphoto.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.remoteconfig.DispatchAdapter;
import fancy.lib.similarphoto.model.RecycleBinPhoto;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoRecycleBinActivity;
import gy.PhotoRecycleBinController;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mvpview.BaseView;
import presenter.BasePresenter;
import recyclebinmodel.RecycleBinPhotoGroup;
import recyclebinstore.RecycleBinStore;

/**
 * Loads the recycled photos grouped by days left, and restores or deletes the chosen ones, then
 * reloads.
 */
public class PhotoRecycleBinPresenter extends BasePresenter<SimilarPhotoRecycleBinActivity> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CompositeDisposable disposables = new CompositeDisposable();
    public PhotoRecycleBinController controller;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The controller is created here, from the attached view's context, each time a view
        // attaches.
        controller = new PhotoRecycleBinController(view.getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        load();
    }

    private void load() {
        if (view == null) {
            return;
        }
        // subscribeOn runs the mapping step on an io thread, and its result is cast to the group
        // list on the main thread. The view is read again there, since it may have detached while
        // loading.
        disposables.add(Observable.just(0)
                .map(new DispatchAdapter(this, 5))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups -> {
                    SimilarPhotoRecycleBinActivity v = PhotoRecycleBinPresenter.this.view;
                    if (v != null) {
                        v.showPhotos((List<RecycleBinPhotoGroup>) groups);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }

    public void restorePhotos(List<RecycleBinPhoto> photos) {
        run(photos, true);
    }

    public void deletePhotosPermanently(List<RecycleBinPhoto> photos) {
        run(photos, false);
    }

    /**
     * A photo that fails is only logged and the loop goes on, so the list reloads once every photo
     * has been tried. The worker gets the application context, not the activity.
     */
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
            // Posted so that load, with its view check and subscription, runs on the main thread.
            handler.post(this::load);
        }).start();
    }
}
