/*
 * RxJava mapping step that turns a typed keyword into a list of HistoryItem rows read from the
 * browser_history table of the edit-url presenter's database. apply reads id, url and title,
 * newest visit first, copies each row into a list and closes the cursor whether the read succeeds
 * or throws. The action field is stored, but apply never reads it.
 */
package app.runnables;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import storage.BrowserDatabase;
import browsermodel.HistoryItem;

import com.facebook.appevents.x_2;

import fancy.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Function;

/**
 * The history search of the url editor: the entries whose url contains the typed keyword.
 */
public final class BrowserHistoryQuery implements Function {
    public final int action;
    public final Object target;

    public BrowserHistoryQuery(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        WebBrowserEditUrlPresenter webBrowserEditUrlPresenter = (WebBrowserEditUrlPresenter) this.target;
        String keyword = (String) value;
        BrowserDatabase browserDatabase = webBrowserEditUrlPresenter.urlManager.database;
        browserDatabase.getClass();
        // A null keyword is replaced so that null is never passed into the LIKE pattern.
        if (keyword == null) {
            keyword = "";
        }
        SQLiteDatabase readableDatabase = browserDatabase.dbHelper.getReadableDatabase();
        ArrayList historyItems = new ArrayList();
        // The keyword is bound to the '?' placeholder rather than spliced into the SQL text.
        // Ordering by last_visit_time_utc descending with a limit of 2000 keeps only the most
        // recent matches.
        Cursor query = readableDatabase.query("browser_history", new String[]{"_id", "url", "title"}, "url LIKE ?", new String[]{x_2.a("%", keyword, "%")}, null, null, "last_visit_time_utc DESC", String.valueOf(2000L));
        if (query != null) {
            try {
                // An empty result skips the loop, and apply returns an empty list.
                if (query.moveToFirst()) {
                    int idColumn = query.getColumnIndexOrThrow("_id");
                    int urlColumn = query.getColumnIndexOrThrow("url");
                    int titleColumn = query.getColumnIndexOrThrow("title");
                    do {
                        historyItems.add(new HistoryItem(query.getLong(idColumn), query.getString(urlColumn), query.getString(titleColumn)));
                    } while (query.moveToNext());
                }
            } catch (Throwable e) {
                // On failure the cursor is closed, any close error is attached as suppressed, and
                // the original error is rethrown.
                try {
                    query.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
        }
        if (query != null) {
            query.close();
        }
        return historyItems;
    }
}
