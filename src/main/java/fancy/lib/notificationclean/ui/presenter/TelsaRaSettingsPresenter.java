/*
 * Backs the notification clean settings screen. loadSettings shows a loading state and queues the
 * read on the background executor, while toggleInterceptType flips one app's intercept flag
 * between 0 and 1 and writes it to that app's notification_clean_config row, keyed by package
 * name.
 */
package fancy.lib.notificationclean.ui.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.od_2;

import common.BackgroundExecutors;
import logging.Logger;

import contract.INotificationCleanSettingsPresenter;
import contract.INotificationCleanSettingsView;

import database.NotificationCleanDbHelper;

import model.RenderMode;

import presenter.BasePresenter;

public class TelsaRaSettingsPresenter extends BasePresenter<INotificationCleanSettingsView>
        implements INotificationCleanSettingsPresenter {

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final Logger logger = Logger.create(TelsaRaSettingsPresenter.class);

    @Override
    public final void loadSettings() {
        final INotificationCleanSettingsView view = this.view;
        if (view == null) {
            // Without an attached view, neither the loading state nor the read happens.
            return;
        }

        view.showLoadingSettings();
        logger.log("==> load Settings");
        BackgroundExecutors.executor.execute(new od_2(2, this, view));
    }

    @Override
    public final void toggleInterceptType(RenderMode renderMode) {
        INotificationCleanSettingsView view = this.view;
        if (view == null) {
            return;
        }

        // Only 0 becomes 1; any other value, including 1, becomes 0. The in-memory RenderMode is
        // changed before the write, so it stays flipped even when the database update matches no
        // row.
        renderMode.interceptType = renderMode.interceptType == 0 ? 1 : 0;

        Context context = view.getContext();
        SQLiteOpenHelper helper = NotificationCleanDbHelper.getInstance(context);
        context.getApplicationContext();
        // Unlike loadSettings, the write runs on the calling thread.
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("intercept_type", renderMode.interceptType);

        // rowCount is 0 when no config row exists for the package; no row is inserted in that
        // case, and only the failure is logged.
        int rowCount = sqLiteDatabase.update("notification_clean_config", contentValues, "package_name=?", new String[]{renderMode.packageName});
        if (rowCount > 0) {
            logger.log("=> update Config success");
        } else {
            logger.log("=> update Config failed");
        }
    }
}
