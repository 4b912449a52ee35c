package fancy.lib.similarphoto.service;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import recyclebinstore.RecycleBinStore;

/** Background job that deletes the photos kept in the recycle bin for more than seven days. */
public class CleanPhotoRecycleBinJobIntentService extends JobIntentService {
    @Override
    protected void onHandleWork(Intent intent) {
        int count = RecycleBinStore.cleanExpired(this, System.currentTimeMillis());
        RecycleBinStore.LOG.debug("Expired recycled photos deleted: " + count);
    }
}
