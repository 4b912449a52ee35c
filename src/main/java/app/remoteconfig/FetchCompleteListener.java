package app.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fancy.security.ui.view.PrimaryButton;

import java.util.concurrent.CountDownLatch;

import jm.AppContext;

/**
 * Holds one target for two uses: as the fetch-and-activate listener its target is the latch the
 * fetch timeout waits on; as the home junk button's listener its target is the
 * JunkCleanButtonFragment.
 */
public final class FetchCompleteListener implements OnCompleteListener, PrimaryButton.Listener {
    public final Object target;

    public FetchCompleteListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onComplete(Task task0) {
        CountDownLatch countDownLatch0 = (CountDownLatch)this.target;
        RemoteConfigManager3.logger.info("Fetch and activate complete. Result: " + task0.isSuccessful());
        countDownLatch0.countDown();
        AppContext.post(new DispatchRunnable(task0, 0));
    }
}
