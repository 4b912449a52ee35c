package fancy.lib.applock.ui.presenter;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import app.applock.async.BreakInAlertUpdater;
import app.ui.view.CursorView;

import common.BackgroundExecutors;

import java.util.Map;

import lockdata.BreakInAlertDao;

import mvpview.BaseView;

import presenter.BasePresenter;

/**
 * Loads the break-in alerts for the list each time it starts, and deletes the chosen ones (with
 * their photos) through BreakInAlertUpdater, which shows the list again.
 */
public class BreakInAlertListPresenter extends BasePresenter<CursorView> {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BreakInAlertDao alertsCache;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        alertsCache = new BreakInAlertDao(view.getContext());
    }

    @Override
    public void onStart() {
        loadAlerts();
    }

    public void loadAlerts() {
        final BreakInAlertDao dao = alertsCache;
        BackgroundExecutors.commonPool.execute(() -> {
            final Cursor cursor = dao.query();
            // Fills the cursor window here, off the main thread.
            cursor.getCount();
            handler.post(() -> {
                CursorView current = view;
                if (current == null) {
                    cursor.close();
                } else {
                    current.showCursor(cursor);
                }
            });
        });
    }

    /** Deletes the alerts of the map (alert id to photo path). */
    public void deleteAlerts(Map<Long, String> alerts) {
        BackgroundExecutors.commonPool.execute(new BreakInAlertUpdater(this, alerts));
    }
}
