package app.runnables;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.Display;

import storage.BrowserDatabase;
import browsermodel.HistoryItem;

import com.facebook.appevents.x_2;

import fancy.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import io.bidmachine.BidToken;
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.a1_2;
import io.bidmachine.media3.exoplayer.i0_2;
import io.bidmachine.utils.lazy.LazyValue;
import io.bidmachine.v0_2;

import java.util.ArrayList;

import media.util.MediaLog;
import media.video.FrameReleaseHelper;

import io.reactivex.rxjava3.functions.Function;

/**
 * action is read only by get. The other methods cast target to their own type regardless of
 * action.
 */
public final class BrowserHistoryQuery implements Function, LazyValue, ListenerSet.Event {
    public final int action;
    public final Object target;

    public BrowserHistoryQuery(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Example at 60 Hz: period 1e9 / 60 truncates to 16,666,666 ns, and the offset is 16,666,666 ×
     * 80 / 100 = 13,333,332 ns.
     */
    public final void updateRefreshRate(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
        helper.getClass();
        if (display != null) {
            long refreshPeriodNs = (long) (1.0E9 / display.getRefreshRate());
            helper.refreshPeriodNs = refreshPeriodNs;
            // Offset is 80% of the refresh period
            helper.refreshOffsetNs = (refreshPeriodNs * 80) / 100;
            return;
        }
        MediaLog.log("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Without a display, both fields get the same sentinel value instead of a period.
        helper.refreshPeriodNs = -9223372036854775807L;
        helper.refreshOffsetNs = -9223372036854775807L;
    }

    @Override
    public final Object apply(Object value) {
        WebBrowserEditUrlPresenter webBrowserEditUrlPresenter = (WebBrowserEditUrlPresenter) this.target;
        String keyword = (String) value;
        BrowserDatabase browserDatabase = webBrowserEditUrlPresenter.urlManager.database;
        browserDatabase.getClass();
        // A null keyword is treated as empty, so the search is not limited by any text.
        if (keyword == null) {
            keyword = "";
        }
        SQLiteDatabase readableDatabase = browserDatabase.dbHelper.getReadableDatabase();
        ArrayList historyItems = new ArrayList();
        // Only _id, url and title are read. The newest visits come first, capped at 2000 rows.
        Cursor query = readableDatabase.query("browser_history", new String[]{"_id", "url", "title"}, "url LIKE ?", new String[]{x_2.a("%", keyword, "%")}, null, null, "last_visit_time_utc DESC", String.valueOf(2000L));
        if (query != null) {
            try {
                // An empty result leaves the list empty. The column lookups throw if a column is
                // missing.
                if (query.moveToFirst()) {
                    int idColumn = query.getColumnIndexOrThrow("_id");
                    int urlColumn = query.getColumnIndexOrThrow("url");
                    int titleColumn = query.getColumnIndexOrThrow("title");
                    do {
                        historyItems.add(new HistoryItem(query.getLong(idColumn), query.getString(urlColumn), query.getString(titleColumn)));
                    } while (query.moveToNext());
                }
            } catch (Throwable e) {
                try {
                    query.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
        }
        // On the normal path the cursor is closed only after all rows are copied out.
        if (query != null) {
            query.close();
        }
        return historyItems;
    }

    @Override
    public final Object get() {
        switch (this.action) {
            case 1:
                return v0_2.b_2.a((BidToken) this.target);
            default:
                return VisibilityTrackerImpl.f((String) this.target);
        }
    }

    @Override
    public final void invoke(Object listener) {
        i0_2.i((a1_2) this.target, (Player.Listener) listener);
    }
}
