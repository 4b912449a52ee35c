/*
 * Runs one junk scan on a background thread and fills four category records. The order is own
 * cache folders, then paths matched by JunkRule.DEFAULT_RULES, then package caches from the system
 * on Android 11 and later, then folders of removed apps under Android/data and Android/obb. After
 * that, caches inside those folders are dropped, and installer files found by
 * JunkCleanUtil.scanApkFiles come back through onApkFound. Every item goes through add, which
 * skips empty items and publishes the running total as progress. The main-thread callbacks pass
 * the progress and the non-empty records to the callback.
 */
package junkscan;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import apkjunk.ApkJunkItem;
import app.monitor.LockHelper;
import app.platform.StorageStatsQuery;
import junk.util.JunkCleanUtil;
import junkfile.JunkFileItem;
import junkrules.JunkRecord;
import junkrules.JunkRule;

/**
 * Scans the storage for junk, by category: app caches, folders left by removed apps, installer
 * files and temporary files. Sizes are those found when scanned.
 */
public class JunkScanTask extends AsyncTask<Void, Long, ArrayList<JunkRecord>> {
    /** Path prefix of an item that stands for an app's cache as the system counts it. */
    public static final String APP_CACHE_PREFIX = "package:";
    /**
     * The application context keeps the task from holding an Activity while it runs in the
     * background.
     */
    public final Context context;
    /**
     * All rule paths and residual folders are resolved under this storage root.
     */
    public final File root;
    /**
     * May be null: progress and the result are then dropped. Set it before execute.
     */
    public JunkScanCallback callback;
    public final JunkRecord cacheRecord = new JunkRecord(JunkRecord.CATEGORY_CACHE);
    public final JunkRecord residualRecord = new JunkRecord(JunkRecord.CATEGORY_RESIDUAL);
    public final JunkRecord apkRecord = new JunkRecord(JunkRecord.CATEGORY_APK);
    public final JunkRecord tempRecord = new JunkRecord(JunkRecord.CATEGORY_TEMP);
    /**
     * Running total of the added item sizes. It shrinks when caches inside residual folders are
     * dropped, but that change is not published.
     */
    private long foundSize;

    public JunkScanTask(Context context) {
        this.context = context.getApplicationContext();
        this.root = Environment.getExternalStorageDirectory();
    }

    @Override
    protected ArrayList<JunkRecord> doInBackground(Void... voids) {
        // getExternalCacheDir returns null when external storage is unavailable; addOwnCache skips
        // null. Both items are contents-only, so the folders themselves stay.
        addOwnCache(context.getCacheDir());
        addOwnCache(context.getExternalCacheDir());
        for (JunkRule rule : JunkRule.DEFAULT_RULES) {
            // A cancelled scan stops early; AsyncTask then calls onCancelled instead of
            // onPostExecute, so the callback hears no result.
            if (isCancelled()) {
                break;
            }
            // The first segment decides where matching starts, and collectMatchingPaths walks the
            // rest of the segments from each start.
            ArrayList<String> segments = JunkCleanUtil.splitPathSegments(rule.path);
            ArrayList<String> paths = new ArrayList<>();
            for (File start : startFiles(segments.get(0))) {
                JunkCleanUtil.collectMatchingPaths(start, segments, 0, paths);
            }
            for (String path : paths) {
                // The first rule also matches this app's own Android/data/<package>/cache, which
                // addOwnCache already added. Without this check it would be counted twice. Only
                // cache rules are checked this way.
                if (rule.category == JunkRecord.CATEGORY_CACHE && containsPath(cacheRecord, path)) {
                    continue;
                }
                JunkFileItem item = new JunkFileItem(path, sizeOf(new File(path)));
                item.contentsOnly = rule.contentsOnly;
                // Any rule whose category is not cache lands in tempRecord.
                add(rule.category == JunkRecord.CATEGORY_CACHE ? cacheRecord : tempRecord, item);
            }
        }
        // Package cache sizes are read only on Android 11 (R) and later with usage access;
        // otherwise no package: items appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && LockHelper.hasUsageAccess(context)) {
            scanAppCaches();
        }
        scanResidualFolders("Android/data");
        scanResidualFolders("Android/obb");
        // The cache of a removed app is part of its residual folder.
        for (JunkFileItem residual : residualRecord.items) {
            // The loop runs backwards so that remove(i) never shifts an index it has yet to visit.
            for (int i = cacheRecord.items.size() - 1; i >= 0; i--) {
                // The separator stops a prefix clash: a residual folder .../com.a must not take
                // .../com.ab/cache.
                if (cacheRecord.items.get(i).path.startsWith(residual.path + File.separator)) {
                    foundSize -= cacheRecord.items.remove(i).size;
                }
            }
        }
        JunkCleanUtil.scanApkFiles(root.listFiles(), this, 0);
        ArrayList<JunkRecord> records = new ArrayList<>();
        // The order is fixed and empty records are left out, so the list may be empty.
        for (JunkRecord record : new JunkRecord[]{cacheRecord, residualRecord, apkRecord, tempRecord}) {
            if (!record.items.isEmpty()) {
                records.add(record);
            }
        }
        return records;
    }

    /** The files a rule's first segment names: one path, or the root's children matching a pattern. */
    private ArrayList<File> startFiles(String firstSegment) {
        ArrayList<File> files = new ArrayList<>();
        // A plain segment becomes one File under the root, without checking that it exists.
        if (!firstSegment.startsWith(">_<")) {
            files.add(new File(root, firstSegment));
            return files;
        }
        // Every marker is removed and each child name must match the rest in full. For example,
        // .+\.(tmp|temp|log) matches a.log but not a.log.bak.
        String pattern = firstSegment.replace(">_<", "");
        // listFiles gives null for an unreadable root, which leaves no start files.
        File[] children = root.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.getName().matches(pattern)) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    private boolean containsPath(JunkRecord record, String path) {
        for (JunkFileItem item : record.items) {
            if (item.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private void addOwnCache(File dir) {
        if (dir != null) {
            JunkFileItem item = new JunkFileItem(dir.getAbsolutePath(), sizeOf(dir));
            item.contentsOnly = true;
            add(cacheRecord, item);
        }
    }

    /**
     * The caches of the installed apps as the system counts them (it needs usage access); they are
     * cleaned through the system's clear-cache page, so their items name the package, not a path.
     */
    private void scanAppCaches() {
        StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if (isCancelled()) {
                return;
            }
            // This app is skipped because addOwnCache already counted its own caches.
            if (app.packageName.equals(context.getPackageName())) {
                continue;
            }
            try {
                // Each item is named by package, such as package:com.example. Apps with no cache
                // bytes are dropped by add, and a failure skips only that app.
                StorageStats stats = StorageStatsQuery.queryStatsForPackage(statsManager, app.packageName, Process.myUserHandle());
                add(cacheRecord, new JunkFileItem(APP_CACHE_PREFIX + app.packageName, stats.getCacheBytes()));
            } catch (PackageManager.NameNotFoundException | IOException | SecurityException e) {
                // The app went away or its stats can't be read: no item.
            }
        }
    }

    /** The folders of apps that are no longer installed. */
    private void scanResidualFolders(String parent) {
        File[] folders = new File(root, parent).listFiles();
        if (folders == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        for (File folder : folders) {
            // Non-folders and this app's own folder are never treated as residual.
            if (!folder.isDirectory() || folder.getName().equals(context.getPackageName())) {
                continue;
            }
            try {
                // A folder counts as residual only when no installed package has its name, and
                // this includes folders not named after any package.
                pm.getPackageInfo(folder.getName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                add(residualRecord, new JunkFileItem(folder.getAbsolutePath(), sizeOf(folder)));
            }
        }
    }

    /** Called by JunkCleanUtil.scanApkFiles for each installer file. */
    public void onApkFound(JunkFileItem file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.path, 0);
        // An archive that can't be parsed is listed as broken, under its file name.
        if (archive == null) {
            add(apkRecord, new ApkJunkItem(file, ApkJunkItem.STATE_BROKEN, null, new File(file.path).getName()));
            return;
        }
        int state;
        String appName = archive.packageName;
        try {
            PackageInfo installed = pm.getPackageInfo(archive.packageName, 0);
            // An installed version of 120 against an archive of 110 gives STATE_INSTALLED; an
            // archive of 130 gives STATE_NEW_VERSION. If the app is not installed, appName stays
            // the package name.
            state = PackageInfoCompat.getLongVersionCode(installed) >= PackageInfoCompat.getLongVersionCode(archive)
                    ? ApkJunkItem.STATE_INSTALLED : ApkJunkItem.STATE_NEW_VERSION;
            appName = String.valueOf(installed.applicationInfo.loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            state = ApkJunkItem.STATE_NOT_INSTALLED;
        }
        add(apkRecord, new ApkJunkItem(file, state, archive.packageName, appName));
    }

    private void add(JunkRecord record, JunkFileItem item) {
        // Items of zero size, such as empty folders, are never listed. Each kept item publishes
        // the new total, which reaches onProgressUpdate on the main thread.
        if (item.size <= 0) {
            return;
        }
        record.items.add(item);
        foundSize += item.size;
        publishProgress(foundSize);
    }

    /**
     * Adds up file lengths recursively. A folder with files of 10 and 20 bytes and a subfolder
     * holding 5 bytes gives 35. Unreadable folders count as 0.
     */
    public static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (callback != null) {
            callback.onScanProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(ArrayList<JunkRecord> records) {
        if (callback != null) {
            callback.onScanFinished(records);
        }
    }
}
