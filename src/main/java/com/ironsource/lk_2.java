package com.ironsource;

import antivirusscan.ScanModel;

import app.security.view.AntivirusView;

/**
 * Lambda holder: a task picked by type.
 * Case 1: an antivirus scan is over; its rows go to the screen.
 */
public final class lk_2 implements Runnable {
    public final Object target;
    public final int type;

    public lk_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 1: {
                ScanModel model = (ScanModel) target;
                AntivirusView view = model.view;
                if (view == null) {
                    return;
                }
                view.setIndex(100);
                view.showItem(model.buildResult());
                return;
            }
        }
    }
}
