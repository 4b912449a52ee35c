/*
 * A broadcast receiver that starts a virus pattern configuration load when remote config allows it
 * and no check was recorded within the last 12 hours. It reads the last check time from the
 * "virus_scan" preferences but never writes it.
 */
package fancy.lib.antivirus.business.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import antivirusengine.AntivirusController;

import java.util.concurrent.TimeUnit;

import logging.Logger;

import patternupdate.ConfigLoader;

import app.remoteconfig.RemoteConfigManager2;

public class AntivirusPatternUpdateNotificationReceiver extends BroadcastReceiver
{
    public static final Logger LOG = new Logger("AntivirusPatternUpdateNotificationReceiver");

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent == null)
        {
            return;
        }

        LOG.debug("==> onReceive");

        // The flag defaults to true, so updates run when the remote value is absent.
        if (!RemoteConfigManager2.getInstance().getBoolean("app", "IsVirusPatternUpdateEnabled", true))
        {
            LOG.debug("Virus pattern update not enabled");
            return;
        }

        // Do NOT check too frequently
        long currentTime = System.currentTimeMillis();
        // This stays zero when nothing is stored, which always passes the 12-hour gate.
        long lastCheckTime = 0;
        SharedPreferences preferences = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        if (preferences != null)
        {
            lastCheckTime = preferences.getLong("last_check_virus_pattern_update_time", 0);
        }
        // Skips only when the stored time is in the past and less than 12 hours old. For example,
        // a check 3 hours ago returns here, while a stored time ahead of the clock falls through
        // and loads.
        if (currentTime > lastCheckTime && (currentTime - lastCheckTime) < TimeUnit.HOURS.toMillis(12))
        {
            LOG.debug("has checked virus pattern within 12 hours, no need to notify");
            return;
        }

        AntivirusController checker = AntivirusController.getInstance(context);
        // The loader gets the controller's appContext rather than the receiver's context.
        new ConfigLoader(checker.appContext, true).start();
    }
}
