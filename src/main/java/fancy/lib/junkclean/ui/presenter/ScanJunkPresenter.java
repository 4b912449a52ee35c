/*
 * Both tasks run on AsyncTaskExecutor and report through callbacks that read the view field again
 * on each call, so a view that is gone by then is skipped. Starting a scan drops any earlier one,
 * while onDestroy stops the scan but lets a clean run to its end.
 */
package fancy.lib.junkclean.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;

import common.AsyncTaskExecutor;
import junkcontract.ScanJunkContract;
import junkcontract.ScanJunkView;
import junkfile.JunkFileItem;
import junkrules.JunkRecord;
import junkscan.JunkScanCallback;
import junkscan.JunkScanTask;
import junkscan.JunkTask;
import presenter.BasePresenter;

/**
 * Runs the junk scan and the clean of the chosen junk for the junk scan screen, and keeps when the
 * last clean happened and how much it freed (preferences "junk_clean").
 */
public class ScanJunkPresenter extends BasePresenter<ScanJunkView> implements ScanJunkContract {
    /**
     * Only the newest scan is kept here; older ones lose their callback and are cancelled.
     */
    public JunkScanTask scanTask;
    public JunkTask cleanTask;

    @Override
    public void startScan() {
        ScanJunkView view = this.view;
        if (view == null) {
            return;
        }
        // Clearing the callback before cancel(true) leaves the old scan holding no listener, so
        // only the new scan's callback is set.
        if (scanTask != null) {
            scanTask.callback = null;
            scanTask.cancel(true);
        }
        scanTask = new JunkScanTask(view.getContext());
        scanTask.callback = new JunkScanCallback() {
            @Override
            public void onScanProgress(long junkSize) {
                // Reads the field rather than the local captured above, so a view detached
                // mid-scan gets no updates.
                if (ScanJunkPresenter.this.view != null) {
                    ScanJunkPresenter.this.view.showScanProgress(junkSize);
                }
            }

            @Override
            public void onScanFinished(ArrayList<JunkRecord> records) {
                if (ScanJunkPresenter.this.view != null) {
                    ScanJunkPresenter.this.view.showScanResult(records);
                }
            }
        };
        AsyncTaskExecutor.execute(scanTask);
    }

    @Override
    public void cleanJunk(Collection<JunkFileItem> items) {
        ScanJunkView view = this.view;
        if (view == null) {
            return;
        }
        // Taken once as the application context so the clean callback holds no screen context.
        Context context = view.getContext().getApplicationContext();
        view.showCleaning();
        cleanTask = new JunkTask(items);
        cleanTask.callback = freedSize -> {
            // Stored whether or not a view is attached, so the last clean is recorded even after
            // the screen closes.
            SharedPreferences prefs = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
            prefs.edit().putLong("last_junk_clean_time", System.currentTimeMillis())
                    .putLong("last_cleaned_size", freedSize).apply();
            if (ScanJunkPresenter.this.view != null) {
                ScanJunkPresenter.this.view.showCleanResult(freedSize);
            }
        };
        AsyncTaskExecutor.execute(cleanTask);
    }

    @Override
    public void onDestroy() {
        if (scanTask != null) {
            scanTask.callback = null;
            scanTask.cancel(true);
            scanTask = null;
        }
        // A running clean keeps its callback, so it still records the clean time and size.
        cleanTask = null;
    }
}
