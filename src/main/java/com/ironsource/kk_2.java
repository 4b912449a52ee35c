package com.ironsource;

import antivirusscan.ScanModel;

import app.security.view.AntivirusView;

/**
 * Lambda holder: a task picked by type.
 * Case 3: the device checks of an antivirus scan are done; the app scan row begins.
 */
public final class kk_2 implements Runnable {
    public final Object target;
    public final int type;

    public kk_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 3: {
                ScanModel model = (ScanModel) target;
                AntivirusView view = model.view;
                if (view == null) {
                    return;
                }
                view.setColor(100);
                view.setTotal(model.getThreatCount());
                view.setIndex(model.overallProgress(1, 0));
                view.showRetry();
                return;
            }
        }
    }
}
