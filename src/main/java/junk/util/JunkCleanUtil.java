/*
 * Static file helpers for junk cleaning. They delete files or directory contents, logging failures
 * instead of throwing, and walk directories to a fixed depth, reporting .apk files to a
 * JunkScanTask. They also match slash-separated path patterns whose ">_<" segments are regular
 * expressions: splitPathSegments builds the segment list, and collectMatchingPaths and
 * matchesPathPattern walk it from a file that stands for segment 0. getApkItemStateText maps an
 * ApkJunkItem state to a display string.
 */
package junk.util;

import android.content.Context;
import android.text.TextUtils;

import fancysecurity.clean.battery.phonemaster.R;

import utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import logging.Logger;

import junkscan.JunkScanTask;

import junkfile.JunkFileItem;

import apkjunk.ApkJunkItem;

public final class JunkCleanUtil {

    public static final Logger logger = Logger.forClass(JunkCleanUtil.class);

    /**
     * Always throws, so the class is never instantiated.
     */
    public JunkCleanUtil() {
        throw new IllegalStateException("JunkCleanUtil should not be instantiated");
    }

    /**
     * Deletes only the direct children with File.delete, which fails on non-empty subdirectories;
     * each failure is logged and the loop goes on.
     */
    public static void deleteDirContents(File file) {
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (File file2 : files) {
            if (!file2.delete()) {
                logger.error("Fail to delete file, path: " + file2.getAbsolutePath(), null);
            }
        }
    }

    /**
     * Directories go through FileUtil.deleteDirectory and plain files through File.delete; a
     * missing file is a no-op, and failures are logged, not thrown.
     */
    public static void deleteFileOrDir(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            if (!FileUtil.deleteDirectory(file)) {
                logger.error("Fail to delete dir, path: " + file.getAbsolutePath(), null);
                return;
            }
        } else if (!file.delete()) {
            logger.error("Fail to delete file, path: " + file.getAbsolutePath(), null);
        }
    }

    /**
     * i is the current depth: a call with i 0 scans the given files, subdirectories recurse with i
     * 1 and 2, and a call with i 3 returns at once, so three levels are scanned. The .apk suffix
     * check is case-sensitive.
     */
    public static void scanApkFiles(File[] apkFiles, JunkScanTask junkScanTask, int i) {
        if (i >= 3 || apkFiles == null || apkFiles.length <= 0) {
            return;
        }
        int length = apkFiles.length;
        for (int i2 = 0; i2 < length; i2++) {
            File apkFile = apkFiles[i2];
            // Checked before each entry, so a cancelled scan stops at the next entry it visits.
            if (junkScanTask.isCancelled()) {
                return;
            }
            if (apkFile.isDirectory()) {
                File[] listFiles = apkFile.listFiles();
                scanApkFiles(listFiles, junkScanTask, i + 1);
            } else if (apkFile.getName().endsWith(".apk")) {
                JunkFileItem fileItem = new JunkFileItem(apkFile.getAbsolutePath(), apkFile.length());
                logger.debug("path: " + apkFile.getAbsolutePath());
                junkScanTask.onApkFound(fileItem);
            }
        }
    }

    /**
     * index is the segment that file stands for, and once it reaches the last segment the path is
     * collected. Example: for ["a/b/", ">_<tmp.*"] starting at new File("a/b/") with index 0, each
     * child of a/b whose whole name matches tmp.* recurses with index 1 and is added.
     */
    public static void collectMatchingPaths(File file, ArrayList<String> paths, int index, ArrayList<String> properFiles) {
        if (!file.exists()) {
            return;
        }
        if (index >= paths.size() - 1) {
            properFiles.add(file.getAbsolutePath());
            return;
        }
        String path = paths.get(index + 1);
        // Segments marked with ">_<" are regular expressions matched against child names
        if (!path.contains(">_<")) {
            collectMatchingPaths(
                    new File(file, path),
                    paths,
                    index + 1,
                    properFiles
            );
            return;
        }
        // Every marker is removed and the rest must match the whole child name, as Pattern.matches
        // requires; a non-directory or an empty listing yields nothing.
        String filter = path.replace(">_<", "");
        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            if (fileList != null && fileList.length > 0) {
                for (File file2 : fileList) {
                    if (Pattern.matches(filter, file2.getName())) {
                        collectMatchingPaths(
                                file2,
                                paths,
                                index + 1,
                                properFiles
                        );
                    }
                }
            }
        }
    }

    public static String getApkItemStateText(Context context, ApkJunkItem apkJunkItem) {
        switch (apkJunkItem.state) {
            case -1:
                return context.getString(R.string.broken);
            case 0:
                return context.getString(R.string.installed);
            case 1:
                return context.getString(R.string.not_installed);
            case 2:
                return context.getString(R.string.new_version);
            default:
                // Unknown states are logged and shown as not installed.
                logger.error("Unknown Apkjunkitem state, state: " + apkJunkItem.state, null);
                return context.getString(R.string.not_installed);
        }
    }

    public static ArrayList<String> splitPathSegments(String path) {
        String[] segments = path.split("/");
        ArrayList<String> result = new ArrayList<>(segments.length);
        StringBuilder sb = null;
        for (int i = 0, length = segments.length; i < length; i++) {
            String segment = segments[i];
            if (segment.length() > 0) {
                if (segment.startsWith(">_<")) {
                    if (!TextUtils.isEmpty(sb)) {
                        result.add(sb.toString());
                        sb = null;
                    }
                    result.add(segment);
                } else {
                    if (sb == null) {
                        sb = new StringBuilder();
                    }
                    sb.append(segment).append(File.separator);
                }
                if (i == length - 1) {
                    if (!TextUtils.isEmpty(sb)) {
                        result.add(sb.toString());
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same walk as collectMatchingPaths but returns a boolean: plain segments descend one child at
     * a time, and at a ">_<" segment it returns true as soon as one child name matches, without
     * visiting any later segment.
     */
    public static boolean matchesPathPattern(File file, ArrayList<String> pathSegments, int startIndex) {
        if (!file.exists()) {
            return false;
        } else if (startIndex >= pathSegments.size() - 1) {
            return true;
        } else {
            String segment = pathSegments.get(startIndex + 1);
            if (segment.startsWith(">_<")) {
                String pattern = segment.replace(">_<", "");
                if (file.isDirectory()) {
                    File[] children = file.listFiles();
                    if (children != null && children.length > 0) {
                        for (File child : children) {
                            if (Pattern.matches(pattern, child.getName())) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            } else {
                return matchesPathPattern(
                        new File(file, segment),
                        pathSegments,
                        startIndex + 1
                );
            }
        }
    }
}
