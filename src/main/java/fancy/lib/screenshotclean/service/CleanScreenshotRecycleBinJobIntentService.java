package fancy.lib.screenshotclean.service;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import logging.Logger;
import screenshothelper.ScreenshotHelper;

/**
 * Deletes for good the screenshots kept in the screenshot recycle bin for longer than
 * ScreenshotHelper.RETENTION_DAYS (enqueued daily by MainPresenter, job 180909).
 */
public class CleanScreenshotRecycleBinJobIntentService extends JobIntentService {
    public static final Logger LOG = Logger.forClass(CleanScreenshotRecycleBinJobIntentService.class);

    @Override
    protected void onHandleWork(Intent intent) {
        int count = new ScreenshotHelper(this).purgeExpired();
        LOG.info("Expired screenshots deleted: " + count);
    }
}
