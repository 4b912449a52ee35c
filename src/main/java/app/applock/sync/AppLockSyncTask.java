/*
 * When run, copies the locked-app list from the service's store into its lock controller,
 * replacing both the locked package list and the disguise-lock package set.
 */
package app.applock.sync;

import fancy.lib.applock.service.AppLockMonitorService;

import utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import items.ListItem;

public final class AppLockSyncTask implements Runnable {
    public final AppLockMonitorService service;

    public AppLockSyncTask(AppLockMonitorService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        AppLockMonitorService service = this.service;
        ArrayList records = service.lockedAppStore.getLockedApps();
        // With no records, the controller gets null rather than an empty list, and the disguise
        // set is emptied.
        if (!CollectionUtils.isEmpty(records)) {
            ArrayList packageNames = new ArrayList();
            ArrayList disguisePackageNames = new ArrayList();
            Iterator recordItr = records.iterator();
            while (recordItr.hasNext()) {
                ListItem record = (ListItem) recordItr.next();
                String packageName = record.packageName;
                packageNames.add(packageName);
                // Disguised apps land in both lists.
                if (record.disguiseLock) {
                    AppLockMonitorService.logger.debug("Disguise lock packageName: " + packageName);
                    disguisePackageNames.add(packageName);
                }
            }
            service.lockController.setLockedPackages(packageNames);
            // The shared set is cleared before refilling so packages whose disguise flag was
            // turned off drop out.
            CopyOnWriteArraySet disguiseSet = service.lockController.disguiseLock.disguisePackages;
            disguiseSet.clear();
            disguiseSet.addAll(disguisePackageNames);
            return;
        }
        service.lockController.setLockedPackages(null);
        service.lockController.disguiseLock.disguisePackages.clear();
    }
}
