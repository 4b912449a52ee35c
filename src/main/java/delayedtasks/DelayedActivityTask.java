package delayedtasks;

import fancy.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * Lambda holder: a delayed screen task picked by type.
 * Case 3: the antivirus scan is over; the scan page gives way to the result list, coloured by the
 * risks left, or straight to the result screen when there are none.
 */
public final class DelayedActivityTask implements Runnable {
    public final Object target;
    public final int type;

    public DelayedActivityTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 3: {
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                if (activity.rotateAnimator != null) {
                    activity.rotateAnimator.cancel();
                    activity.rotateAnimator = null;
                }
                int riskCount = activity.threatAdapter.groups.get(0).getItemCount();
                if (riskCount == 0) {
                    activity.showScanResult(false);
                    return;
                }
                activity.viewFlipper.showNext();
                activity.applyThreatColors(riskCount);
                activity.titleBarAction.visible = true;
                activity.titleBar.refresh();
                return;
            }
        }
    }
}
