/*
 * Runnable that opens the antivirus result view, passing on whether threats were resolved.
 */
package antivirusactions;

import fancy.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * Shows the antivirus result screen; threatsResolved tells whether risks were settled first.
 */
public final class ShowResultRunnable implements Runnable {
    public final AntivirusMainActivity activity;
    public final boolean threatsResolved;

    public ShowResultRunnable(AntivirusMainActivity activity, boolean threatsResolved) {
        this.activity = activity;
        this.threatsResolved = threatsResolved;
    }

    @Override
    public void run() {
        // A run that comes after the activity has begun finishing does nothing, so no result is
        // shown on a closing screen.
        if (!activity.isFinishing()) {
            activity.showScanResult(threatsResolved);
        }
    }
}
