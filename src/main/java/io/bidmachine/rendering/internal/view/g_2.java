package io.bidmachine.rendering.internal.view;

import antivirusscan.ScanModel;

import app.security.view.AntivirusView;

/**
 * Lambda holder: a task picked by type.
 * Case 1: an antivirus scan starts, on its first row (device checks).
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
            case 1: {
                ScanModel model = (ScanModel) target;
                AntivirusView view = model.view;
                if (view == null) {
                    return;
                }
                view.showScanDone();
                view.dismissDialog();
                view.setIndex(0);
                return;
            }
        }
    }
}
