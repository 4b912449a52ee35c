/*
 * Type 0 stores a threat's package name with the current time as an ignored app in the antivirus
 * database. Every other type puts a finished bitmap on a fragment's image view, unless that
 * fragment has already detached.
 */
package lambdas;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import storage.BrowserDatabase;

import antivirusscan.IgnoreAppRepository;

import app.appupdate.CloseHandler;
import app.appupdate.DetachSafeRunner;

import fancy.lib.antivirus.model.ThreatData;
import fancy.lib.antivirus.ui.presenter.AntivirusMainPresenter;

import logging.Logger;

/**
 * Runs one of several unrelated actions picked by type. arg1 and arg2 are cast per case, so a
 * mismatched pair throws ClassCastException; any type other than 0 takes the default branch.
 */
public final class DispatchTask implements Runnable {
    public final int type;
    public final Object arg1;
    public final Object arg2;

    public DispatchTask(int type, Object arg1, Object arg2) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    @Override
    public final void run() {
        switch (type) {
            case 0: {
                Context context = (Context) arg1;
                ThreatData threat = (ThreatData) arg2;

                Logger logger = AntivirusMainPresenter.logger;
                IgnoreAppRepository database = IgnoreAppRepository.getInstance(context);
                String handledAppPkg = threat.packageName;
                BrowserDatabase browserDatabase = database.db;
                // The call only dereferences db, so a null database throws NullPointerException
                // before any row is built.
                browserDatabase.getClass();
                ContentValues contentValues = new ContentValues();
                contentValues.put("package_name", handledAppPkg);
                contentValues.put("timestamp", Long.valueOf(System.currentTimeMillis()));
                // Timestamp is wall-clock milliseconds from System.currentTimeMillis, stored next
                // to the package name in the same row.
                browserDatabase.dbHelper.getWritableDatabase().insert("antivirus_ignore_app", null, contentValues);
                return;
            }

            default: {
                DetachSafeRunner detachSafeRunner = (DetachSafeRunner) arg1;
                Bitmap result = (Bitmap) arg2;

                CloseHandler fragment = detachSafeRunner.fragment;
                // The bitmap may arrive after the fragment left its host, so the view is left
                // untouched in that case.
                if (fragment.isDetached()) {
                    return;
                }
                // The bitmap is set before the view turns visible, so the view never appears
                // without the new image.
                fragment.imageView.setImageBitmap(result);
                fragment.imageView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
