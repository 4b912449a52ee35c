package virus;

import android.content.Context;

import fancy.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

import service.ServiceRegistry;

/**
 * Realtime protection's package handler: each newly installed app is scanned at once, and a
 * threat opens the detected-virus screen.
 */
public final class VirusPackageHandler implements ServiceRegistry.Handler {

    @Override
    public void onPackageAdded(Context context, String packageName, boolean replacing) {
        if (!replacing) {
            RealtimeVirusDetectedActivity.checkNewApp(context, packageName);
        }
    }

    @Override
    public void onPackageRemoved(Context context, String packageName, boolean replacing) {
    }
}
