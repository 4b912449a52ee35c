package io.bidmachine.media3.exoplayer.hls;

import antivirusscan.IgnoreAppRepository;

import fancy.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

/**
 * Lambda holder: a background task picked by type.
 * Case 4: the app of the realtime alert goes on the antivirus ignore list.
 */
public final class g_2 implements Runnable {
    public final Object target;
    public final int type;

    public g_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 4: {
                RealtimeVirusDetectedActivity activity = (RealtimeVirusDetectedActivity) target;
                IgnoreAppRepository.getInstance(activity).addIgnoredApp(activity.detectedApp.packageName);
                return;
            }
        }
    }
}
