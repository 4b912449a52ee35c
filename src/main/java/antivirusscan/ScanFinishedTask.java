package antivirusscan;

import app.security.view.AntivirusView;

/**
 * Posted when the file scan of a deep scan is done: its row shows complete.
 */
public final class ScanFinishedTask implements Runnable {
    public final ScanModel model;

    public ScanFinishedTask(ScanModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        AntivirusView view = model.view;
        if (view != null) {
            view.setMode(100);
        }
    }
}
