package com.applovin.impl.adview;

import antivirusscan.ScanModel;

import app.security.view.AntivirusView;

/**
 * Lambda holder: a task picked by type.
 * Case 4: the file scan row of a deep antivirus scan begins.
 */
public final class z_2 implements Runnable {
    public final Object target;
    public final int type;

    public z_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 4: {
                ScanModel model = (ScanModel) target;
                AntivirusView view = model.view;
                if (view == null) {
                    return;
                }
                view.showEmpty();
                return;
            }
        }
    }
}
