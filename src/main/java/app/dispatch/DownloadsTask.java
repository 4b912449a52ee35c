/*
 * Runs one of two jobs chosen by tag. Tag 2 queries the system DownloadManager through the
 * presenter's DownloadManager2 and builds a DownloadItem per cursor row. It then drops entries in
 * deletedItems under the repository lock, passes the rest through prepareList and posts the list
 * to the presenter's handler in a DownloadListUpdateTask. Every other tag treats the payload as a
 * ToolbarService and re-issues its stored notification.
 */
package app.dispatch;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import browsermodel.DownloadItem;
import browsermanager.DownloadManager2;
import fancy.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;
import fancy.lib.toolbar.service.ToolbarService;
import logging.ExceptionReporter;
import logging.Logger;
import app.runnables.DownloadListUpdateTask;
import urls.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

public final class DownloadsTask implements Runnable {
    public final int tag;
    public final Object payload;

    public DownloadsTask(Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final void run() {
        List list;
        int i = this.tag;
        Object obj = this.payload;
        // Only 2 selects the download branch; 0, 1 or any other value falls through to the toolbar
        // branch, so the payload must match that type.
        switch (i) {
            case 2:
                WebBrowserDownloadsPresenter webBrowserDownloadsPresenter = (WebBrowserDownloadsPresenter) obj;
                DownloadManager2 repository = webBrowserDownloadsPresenter.downloadManager;
                Logger logger = DownloadManager2.logger;
                Lock lock = repository.lock;
                try {
                    Cursor query = repository.systemDownloadManager.query(new DownloadManager.Query().setFilterByStatus(30));
                    try {
                        // A null cursor or one with no rows yields the immutable shared empty
                        // list.
                        if (query == null || !query.moveToFirst()) {
                            list = Collections.EMPTY_LIST;
                        } else {
                            ArrayList arrayList = new ArrayList();
                            int columnIndex = query.getColumnIndex("_id");
                            int columnIndex2 = query.getColumnIndex("uri");
                            int columnIndex3 = query.getColumnIndex("local_uri");
                            int columnIndex4 = query.getColumnIndex("media_type");
                            int columnIndex5 = query.getColumnIndex("last_modified_timestamp");
                            int columnIndex6 = query.getColumnIndex("status");
                            int columnIndex7 = query.getColumnIndex("total_size");
                            int columnIndex8 = query.getColumnIndex("bytes_so_far");
                            do {
                                try {
                                    // Each row is built inside its own try, so a row whose values
                                    // fail to read or parse is logged and skipped while the
                                    // remaining rows are still collected.
                                    File file = new File(Uri.parse(query.getString(columnIndex3)).getPath());
                                    String string = query.getString(columnIndex2);
                                    // An invalid source URL is kept as null rather than dropping
                                    // the row.
                                    if (!UrlUtils.isValidUrl(string)) {
                                        string = null;
                                    }
                                    // file.exists() is checked here, so each item records whether
                                    // its local file was present when the list was loaded.
                                    arrayList.add(new DownloadItem(query.getLong(columnIndex), file, string, query.getString(columnIndex4), file.exists(), query.getLong(columnIndex5), query.getInt(columnIndex6), query.getLong(columnIndex7), query.getLong(columnIndex8)));
                                } catch (Exception e) {
                                    logger.error(null, e);
                                }
                            } while (query.moveToNext());
                            // The lock is held only for the removeAll, so access to deletedItems
                            // is serialized with any other code taking the same lock.
                            lock.lock();
                            try {
                                arrayList.removeAll(repository.deletedItems);
                            } finally {
                                lock.unlock();
                            }
                            list = DownloadManager2.prepareList(arrayList);
                        }
                    } catch (Throwable th) {
                        // Closes the cursor on failure and attaches any close error as suppressed,
                        // so the first error is the one rethrown, as try-with-resources would.
                        if (query != null) {
                            try {
                                query.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    if (query != null) {
                        query.close();
                    }
                } catch (Exception ex) {
                    logger.error(null, ex);
                    list = Collections.EMPTY_LIST;
                }
                // Posting hands the list to the handler's thread instead of updating the presenter
                // from the thread running this task.
                webBrowserDownloadsPresenter.handler.post(new DownloadListUpdateTask(0, webBrowserDownloadsPresenter, list));
                return;
            default:
                ToolbarService service = (ToolbarService) obj;
                try {
                    // Notifying with a fixed id replaces any notification already shown under that
                    // id instead of adding another.
                    service.getNotificationManager().notify(180702, service.notification);
                } catch (Exception e) {
                    // Failures are logged and reported but not rethrown.
                    ToolbarService.logger.error(null, e);
                    ExceptionReporter.getInstance().report(e);
                }
                return;
        }
    }
}
