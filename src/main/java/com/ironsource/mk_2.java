package com.ironsource;

import antivirusscan.ScanModel;

import app.security.view.AntivirusView;

/**
 * Lambda holder: a task picked by type.
 * Case 2: a clipboard risk was found during an antivirus scan.
 */
public final class mk_2 implements Runnable {
    public final Object target;
    public final int type;

    public mk_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 2: {
                ScanModel model = (ScanModel) target;
                AntivirusView view = model.view;
                if (view == null) {
                    return;
                }
                view.setTotal(model.getThreatCount());
                return;
            }
        }
    }
}
