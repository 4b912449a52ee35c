package fancy.lib.junkclean.service;

import android.content.Intent;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import logging.Logger;

import pu.PackageNameDb;

/**
 * Drops the package_to_name rows of apps that no scan has seen installed for 30 days (MainPresenter
 * runs it every few days).
 */
public class CleanPackageToNameDBJobIntentService extends JobIntentService {
    public static final Logger LOG = Logger.create(CleanPackageToNameDBJobIntentService.class);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        int count = PackageNameDb.getInstance(this).deleteNotSeenSince(System.currentTimeMillis() - 30 * DateUtils.DAY_IN_MILLIS);
        LOG.debug("Removed package names: " + count);
    }
}
