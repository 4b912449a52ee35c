/*
 * Runs a job chosen by kind; only kind 2 does anything. It collects the thumbnail file names of
 * the tabs the presenter's history still lists. It then deletes every other file in the thumbnail
 * folder and in the back-forward folder, logging each failure.
 */
package com.applovin.impl;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

import app.components.SessionLoggerProvider;
import browsermanager.BrowserDataManager;
import browsermodel.TabEntry;
import fancy.lib.securebrowser.ui.presenter.WebBrowserPresenter;

/**
 * Lambda holder (kind, presenter, context). Case 2: when the browser opens, the thumbnails and
 * back-forward records of tabs that are closed are deleted.
 */
public final class be_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public be_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                WebBrowserPresenter presenter = (WebBrowserPresenter) target;
                Context context = (Context) arg;
                HashSet<String> kept = new HashSet<>();
                // Both folders are checked against these thumbnail names, so a back-forward file
                // stays only if its name equals a live tab's thumbnail file name.
                for (TabEntry tab : presenter.historyManager.getTabs()) {
                    kept.add(SessionLoggerProvider.getTabThumbnailFile(context, tab.id).getName());
                }
                // Tab id 0 is used only to find the folder, whose parent is then scanned.
                deleteOthers(SessionLoggerProvider.getTabThumbnailFile(context, 0L).getParentFile(), kept);
                deleteOthers(SessionLoggerProvider.getTabBackForwardRecordFile(context, 0L).getParentFile(), kept);
                return;
            }
        }
    }

    private static void deleteOthers(File dir, HashSet<String> kept) {
        // A null folder or a failed listing leaves nothing to delete.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A failed delete is only logged, and the loop goes on to the next file.
            if (!kept.contains(file.getName()) && !file.delete()) {
                BrowserDataManager.LOG.warn("Fail to delete " + file);
            }
        }
    }
}
