package com.facebook.internal;

import fancy.lib.antivirus.ui.activity.AntivirusAppsActivity;
import fancy.lib.main.ui.activity.InitEngineActivity;

/**
 * Lambda holder: a task picked by type.
 * Case 3: the engine screen has finished loading; its start button turns ready and may show the ad.
 * Case 4: the single-app scan is settled; its result page follows.
 */
public final class n_2 implements Runnable {
    public final Object target;
    public final int type;

    public n_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 3: {
                InitEngineActivity activity = (InitEngineActivity) target;
                activity.startButton.setReady();
                activity.readyToShowAd = true;
                return;
            }
            case 4: {
                AntivirusAppsActivity activity = (AntivirusAppsActivity) target;
                if (!activity.isFinishing()) {
                    activity.showCleanResultAd();
                }
                return;
            }
        }
    }
}
