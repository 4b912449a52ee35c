package com.applovin.impl;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.Lock;

import app.ui.dialog.PhotoPagerAdapter;
import app.ui.dialog.PhotoViewFragment;
import browsermanager.BrowserSettingsManager;

/**
 * Lambda holder: a task picked by type.
 * Case 5: the browser's default desktop mode changed: the hosts switched one by one against the old
 * default are forgotten, so every page follows the new default.
 */
public final class ka_2 implements Runnable {
    public final Object target;
    public final int type;

    public ka_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 4: {
                // The photo viewer's first layout pass is done: its pages are bound and the
                // requested photo is shown. Page 0 gets no page-selected call, so the title is
                // filled here.
                PhotoViewFragment fragment = (PhotoViewFragment) target;
                int index = fragment.requireArguments().getInt("photo_view://current_photo_index",
                        PhotoViewFragment.defaultPosition);
                fragment.pager.setAdapter(new PhotoPagerAdapter(fragment));
                fragment.pager.setCurrentItem(index, false);
                fragment.pageChangeListener.onPageSelected(fragment.pager.getCurrentItem());
                return;
            }
            case 5: {
                BrowserSettingsManager manager = (BrowserSettingsManager) target;
                Lock lock = manager.lock;
                lock.lock();
                try {
                    manager.hiddenUrls.clear();
                    manager.shownUrls.clear();
                    if (manager.database != null) {
                        SQLiteDatabase db = manager.database.helper.getWritableDatabase();
                        db.delete("desktop_mode", null, null);
                        db.delete("non_desktop_mode", null, null);
                    }
                } finally {
                    lock.unlock();
                }
                return;
            }
        }
    }
}
