package com.applovin.impl;

import fancy.lib.antivirus.ui.activity.ScanAnimatorListener;

/**
 * Lambda holder: a task picked by type.
 * Case 3: the url editor of the browser has started; the clipboard's url is offered.
 * Case 4: the antivirus OK-icon animation has ended; back works again and the clean-result page
 * opens.
 */
public final class n9_2 implements Runnable {
    public final Object target;
    public final int type;

    public n9_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 3:
                // The url editor is shown: offer the url on the clipboard.
                ((fancy.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity) target).presenterDelegate.getPresenter()
                        .loadClipboardUrl();
                return;
            case 4: {
                ScanAnimatorListener listener = (ScanAnimatorListener) target;
                listener.activity.isAnimationRunning = false;
                listener.activity.showTransition();
                return;
            }
        }
    }
}
