package app.loader;

import fancy.lib.ads.ui.view.NativeAppOpenTopBar;

/**
 * Task 1 ends the loading state of a NativeAppOpenTopBar: the spinner goes and "continue" shows.
 */
public final class StartupRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public StartupRunnable(Object obj, int i10) {
        this.taskType = i10;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (taskType) {
            // Task 0 and the default (Firebase Performance internals) are in src/pending/sdk-cases.
            case 1:
                NativeAppOpenTopBar nativeAppOpenTopBar = (NativeAppOpenTopBar) this.target;
                // 0 is View.VISIBLE and 8 is View.GONE. The spinner is hidden and both buttons are
                // shown.
                nativeAppOpenTopBar.continueView.setVisibility(0);
                nativeAppOpenTopBar.progressBar.setVisibility(8);
                nativeAppOpenTopBar.nextView.setVisibility(0);
                // finished is set only after the views have switched state.
                nativeAppOpenTopBar.finished = true;
                return;
        }
    }
}
