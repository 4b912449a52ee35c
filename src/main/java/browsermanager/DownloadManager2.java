/*
 * Runs the browser's downloads through one shared instance built on the application context.
 * startDownload either hands a request to the system download manager or, for a data: url, decodes
 * and writes the file itself. Finished system downloads come back through Receiver, while saved
 * data: files reach the screens through callbacks and listeners. Removals asked for with an undo
 * window are collected in deletedItems under lock and removed together by a single timer on the
 * main looper, run on the background executor. prepareList turns a flat list of items into day
 * headers and rows.
 */
package browsermanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.runnables.BrowserDispatchTask;
import browsermodel.DownloadItem;
import browsermodel.DownloadRecord;
import common.BackgroundExecutors;
import fancysecurity.clean.battery.phonemaster.R;
import logging.Logger;
import urls.UrlUtils;

/**
 * The browser's downloads, run by the system download manager into
 * <external files dir>/secure_browser/download. data: urls are written at once. A download removed
 * from the list is only hidden (deletedItems) for PENDING_DELETE_DELAY, so it can be restored.
 */
public final class DownloadManager2 {
    public static final Logger logger = Logger.create(DownloadManager2.class);
    /**
     * Milliseconds, as postDelayed expects, so a hidden download is removed 4 seconds after the
     * last deleteDownload call.
     */
    public static final long PENDING_DELETE_DELAY = 4000L;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile DownloadManager2 instance;

    public final Context context;
    public final DownloadManager systemDownloadManager;
    /**
     * Guards deletedItems, which the caller's thread and the background executor both touch.
     */
    public final Lock lock = new ReentrantLock();
    /**
     * DownloadItem equality is by id, so hiding the same download twice keeps one entry.
     */
    public final HashSet<DownloadItem> deletedItems = new HashSet<>();
    /** Screens told of progress messages and finished files; created by the first one. */
    public ArrayList<Listener> listeners;
    /** Told each file the system download manager finished. */
    public final ArrayList<FileCallback> callbacks = new ArrayList<>();
    public final Receiver receiver = new Receiver(this);
    /**
     * Main looper: the undo timer and the receiver's posts run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending timer; the timer fires
     * on the main thread and moves the removal calls onto the background executor.
     */
    private final Runnable deleteRunnable = new Runnable() {
        @Override
        public void run() {
            BackgroundExecutors.executor.execute(new Runnable() {
                @Override
                public void run() {
                    deletePending();
                }
            });
        }
    };

    public interface Listener {
        void onFileReady(File file);

        void onMessage(String text);

        void onHideProgress();
    }

    public interface FileCallback {
        void onFile(File file);
    }

    /** Hears the system download manager report a finished download. */
    public static final class Receiver extends BroadcastReceiver {
        public final DownloadManager2 owner;

        public Receiver(DownloadManager2 owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the broadcast carries no id.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            // Only a successful download with a local uri gives a uri; failed or unknown ids give
            // null and nothing is posted.
            Uri uri = owner.getFinishedFileUri(id);
            if (uri != null) {
                owner.handler.post(new BrowserDispatchTask(2, this, uri));
            }
        }
    }

    private DownloadManager2(Context context) {
        this.context = context;
        systemDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first callback forwards each file to a copy of the listeners as onFileReady, which
        // is how a saved data: url reaches the screens.
        callbacks.add(new FileCallback() {
            @Override
            public void onFile(File file) {
                for (Listener listener : listenersCopy()) {
                    listener.onFileReady(file);
                }
            }
        });
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The flag argument exists from API 33; the completion broadcast comes from the system
        // download manager, so the receiver is registered exported.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an activity; only
                    // the first caller's context is used.
                    instance = new DownloadManager2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public File getDownloadDir() {
        // Only builds the path, such as <external files dir>/secure_browser/download;
        // startDownload and saveDataUrl create it when missing.
        return new File(new File(context.getExternalFilesDir(null), "secure_browser"), "download");
    }

    private ArrayList<Listener> listenersCopy() {
        // A copy, so a listener can add or remove listeners while being called; null before any
        // screen registers, giving an empty list.
        return listeners == null ? new ArrayList<Listener>() : new ArrayList<>(listeners);
    }

    private Uri getFinishedFileUri(long id) {
        // The cursor is closed by try-with-resources; a null cursor or no row falls through to
        // null.
        try (Cursor cursor = systemDownloadManager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                return localUri == null ? null : Uri.parse(localUri);
            }
        }
        return null;
    }

    /**
     * Starts downloading url with the page's user agent and cookies; the listeners get the file name
     * as a message. A data: url is written at once and reported as ready.
     */
    public void startDownload(String url, String userAgent, String contentDisposition, String mimeType) {
        // The name comes from the url, Content-Disposition and mime type, and serves as both the
        // notification title and the file name in the download folder.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        if (UrlUtils.isDataUrl(url)) {
            saveDataUrl(url, fileName);
            return;
        }
        File dir = getDownloadDir();
        // A failure is only logged; enqueue is still tried and reports its own failure.
        if (!dir.exists() && !dir.mkdirs()) {
            logger.warn("Fail to create download folder: " + dir);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (userAgent != null) {
            request.addRequestHeader("User-Agent", userAgent);
        }
        // The WebView's cookies for the url go with the request, so the download keeps the page's
        // session.
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            request.addRequestHeader("Cookie", cookies);
        }
        if (mimeType != null) {
            request.setMimeType(mimeType);
        }
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(new File(dir, fileName)));
        // Any runtime exception from enqueue becomes the failure message, and the file name
        // message is skipped.
        try {
            systemDownloadManager.enqueue(request);
        } catch (RuntimeException e) {
            logger.error("Fail to start download, url: " + url, e);
            message(context.getString(R.string.toast_fail_to_download_file));
            return;
        }
        message(fileName);
    }

    private void saveDataUrl(String url, String fileName) {
        // The part before the first comma is the header, the rest the payload; for
        // "data:text/plain,a%20b" meta is "data:text/plain" and the payload is percent-decoded to
        // the bytes of "a b".
        int comma = url.indexOf(',');
        File dir = getDownloadDir();
        File file = new File(dir, fileName);
        try {
            if (comma < 0) {
                throw new IOException("no data in url");
            }
            String meta = url.substring(0, comma);
            String data = url.substring(comma + 1);
            // Base64.decode throws IllegalArgumentException on bad input, which the catch below
            // turns into the failure message.
            byte[] bytes = meta.endsWith(";base64") ? Base64.decode(data, Base64.DEFAULT)
                    : Uri.decode(data).getBytes("UTF-8");
            // The folder is created only after the payload has decoded.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // An existing file with the same name is overwritten.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        } catch (IOException | IllegalArgumentException e) {
            logger.error("Fail to save data url", e);
            message(context.getString(R.string.toast_fail_to_download_file));
            return;
        }
        // Runs on the caller's thread over a copy of callbacks; no callback is called when saving
        // failed.
        for (FileCallback callback : new ArrayList<>(callbacks)) {
            callback.onFile(file);
        }
    }

    private void message(String text) {
        for (Listener listener : listenersCopy()) {
            listener.onMessage(text);
        }
    }

    /** Removes a download and its file now, or hides it and removes it after the undo delay. */
    public void deleteDownload(DownloadItem item, boolean now) {
        if (now) {
            // Removes at once through the system download manager and leaves deletedItems as it
            // is.
            systemDownloadManager.remove(item.id);
            return;
        }
        lock.lock();
        try {
            deletedItems.add(item);
        } finally {
            lock.unlock();
        }
        // Each call restarts the timer, so every hidden item is removed together 4 seconds after
        // the latest call; hiding A at 0 s and B at 3 s removes both at 7 s.
        handler.removeCallbacks(deleteRunnable);
        handler.postDelayed(deleteRunnable, PENDING_DELETE_DELAY);
    }

    /** Shows again the downloads hidden by deleteDownload that are not removed yet. */
    public void restoreDeleted() {
        // The timer is cancelled before clearing; if deletePending has already taken its snapshot,
        // those items are still removed.
        handler.removeCallbacks(deleteRunnable);
        lock.lock();
        try {
            deletedItems.clear();
        } finally {
            lock.unlock();
        }
    }

    private void deletePending() {
        ArrayList<DownloadItem> items;
        lock.lock();
        try {
            // Snapshot and clear under the lock, then remove outside it, so the system calls never
            // hold the lock.
            items = new ArrayList<>(deletedItems);
            deletedItems.clear();
        } finally {
            lock.unlock();
        }
        for (DownloadItem item : items) {
            systemDownloadManager.remove(item.id);
        }
    }

    /** The downloads newest first, each day under a header row. */
    public static List<DownloadRecord> prepareList(List<DownloadItem> items) {
        // Sorts a copy, leaving the caller's list in its order.
        ArrayList<DownloadItem> sorted = new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<DownloadItem>() {
            @Override
            public int compare(DownloadItem a, DownloadItem b) {
                // b before a gives descending lastModified, newest first.
                return Long.compare(b.lastModified, a.lastModified);
            }
        });
        ArrayList<DownloadRecord> records = new ArrayList<>();
        // No real day equals Long.MIN_VALUE, so the first item always gets a header.
        long lastDay = Long.MIN_VALUE;
        Calendar calendar = Calendar.getInstance();
        for (DownloadItem item : sorted) {
            calendar.setTimeInMillis(item.lastModified);
            // Truncates to local midnight in the default time zone; items at 10:00 and 08:00 one
            // day and 23:00 the day before give header, item, item, header, item.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long day = calendar.getTimeInMillis();
            if (day != lastDay) {
                records.add(new DownloadRecord(day, null));
                lastDay = day;
            }
            records.add(new DownloadRecord(day, item));
        }
        return records;
    }
}
