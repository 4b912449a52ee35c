/*
 * Runs the main cleaner screen's scan and clean: startScan starts a WhatsAppScanTask whose
 * ScanListener passes the result to the view, and onScanResult starts a WhatsAppCleanTask over the
 * scan's items. onDestroy detaches and cancels whichever of the two tasks exist.
 */
package fancy.lib.whatsappcleaner.ui.presenter;

import android.content.Context;

import cleanercontract.MainContract;
import cleanercontract.MainView;

import cleanerdata.JunkMessageSource;

import cleanerresults.ScanResult;

import cleanertasks.WhatsAppCleanTask;
import cleanertasks.WhatsAppScanTask;

import com.google.ads.mediation.unity.h_2;

import common.AsyncTaskExecutor;

import java.util.ArrayList;

import presenter.BasePresenter;

public class WhatsAppCleanerMainPresenter extends BasePresenter<MainView> implements MainContract {

    public WhatsAppScanTask scanTask;
    public WhatsAppCleanTask cleanTask;

    public final ScanListener scanListener = new ScanListener();

    @Override
    public final void startScan() {
        MainView view = (MainView) attachedView;
        if (view == null) {
            return;
        }

        // A second call does nothing while scanTask holds a task; in this class only onDestroy
        // sets it back to null.
        if (scanTask != null) {
            return;
        }

        Context context = view.getContext();
        JunkMessageSource cursorGroup = JunkMessageSource.getInstance(context);
        scanTask = new WhatsAppScanTask();
        scanTask.source = cursorGroup;
        scanTask.listener = scanListener;
        AsyncTaskExecutor.execute(scanTask, new Void[0]);
    }

    @Override
    public final void onScanResult(ScanResult scanResult) {
        MainView view = (MainView) attachedView;
        if (view == null) {
            return;
        }

        // Only the application context is given to the clean task, so the task does not hold the
        // screen.
        Context context = view.getContext().getApplicationContext();
        // The items of the scan result become the list the clean task works on; the task's
        // listener is built from this presenter.
        ArrayList junkFolders = scanResult.items;
        WhatsAppCleanTask whatsAppCleanerTask = new WhatsAppCleanTask();
        whatsAppCleanerTask.appContext = context.getApplicationContext();
        whatsAppCleanerTask.items = junkFolders;
        // The field is set before the task starts, so onDestroy can cancel it even while it is
        // still running.
        cleanTask = whatsAppCleanerTask;
        whatsAppCleanerTask.listener = new h_2(this);
        AsyncTaskExecutor.execute(whatsAppCleanerTask, new Void[0]);
    }

    @Override
    public final void onDestroy() {
        if (scanTask != null) {
            // Clearing each listener before cancelling keeps a late result from reaching a
            // destroyed screen.
            scanTask.listener = null;
            scanTask.cancel(true);
            scanTask = null;
        }

        if (cleanTask != null) {
            cleanTask.listener = null;
            cleanTask.cancel(true);
            cleanTask = null;
        }
    }

    /** Hands the scan result to the main screen. */
    public final class ScanListener implements WhatsAppScanTask.Listener {
        @Override
        public void onScanFinished(ScanResult result) {
            MainView view = (MainView) attachedView;
            if (view != null) {
                view.showScanResult(result);
            }
        }
    }
}
