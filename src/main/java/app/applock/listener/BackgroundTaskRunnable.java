/*
 * Runs one of two jobs on a target whose class depends on type. For 0 the target is a
 * lock-confirmation activity, and the fingerprint helper gets a callback bound to that activity.
 * Otherwise the target is an antivirus developer activity, reached only to get a Context for the
 * antivirus manager.
 */
package app.applock.listener;

import fancy.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import fancy.lib.applock.ui.activity.ConfirmLockActivity;

import fingerprint.FingerprintHelper;
import scandb.AntivirusDbHelper;
import virusscan.AntivirusManager;
import virusscan.ScanResultRepository;


/**
 * A type of 0 starts fingerprint identification, and any other value empties the scan results.
 */
public final class BackgroundTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public BackgroundTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ConfirmLockActivity activity = (ConfirmLockActivity) target;
                ConfirmLockActivity.logger.debug("Fingerprint startIdentify");
                FingerprintHelper.getInstance(activity).startIdentify(new ConfirmLockActivity.FingerprintCallback(activity));
                break;
            }
            default: {
                // The chain of casts reaches the SQLite open helper behind the scan repository;
                // delete with a null where-clause and null args removes every row of scan_result.
                AntivirusDeveloperActivity activity = (AntivirusDeveloperActivity) target;
                int newValue = AntivirusDeveloperActivity.initState;
                ((AntivirusDbHelper) ((ScanResultRepository) AntivirusManager.getInstance(activity).repository).dataSource.openHelper)
                        .getWritableDatabase().delete("scan_result", null, null);
                break;
            }
        }
    }
}
