package com.facebook.internal;

import fancy.lib.antivirus.ui.activity.AntivirusAppsActivity;

/**
 * Lambda holder: a task picked by type.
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
