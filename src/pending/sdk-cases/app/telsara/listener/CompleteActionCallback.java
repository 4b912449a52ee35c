// Members of app.telsara.listener.CompleteActionCallback that serve only ad-SDK and Firebase internals (BidMachine lazy values, an analytics listener queue, a Firebase Messaging task, a result mapper), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: the EventStamp constructor, apply, get (its cases 1 and default), invoke and onComplete; the app builds the callback only for type 0 (onDone).

import analytics.EventListener;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import functions.Mapper;

import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader;
import io.bidmachine.utils.lazy.LazyValue;

import listeners.ListenerQueue;

import media.ConfigKey;

import results.ResultItem;
import results.ResultSource;

import tasks.IntentTaskHelper;

public final class CompleteActionCallback implements PerformCleanActivity.Callback, LazyValue, OnCompleteListener, ListenerQueue.Callback, Mapper {

    /**
     * Always uses type 4; the callback argument is not stored.
     */
    public CompleteActionCallback(EventListener.EventStamp callback, ConfigKey target) {
        type = 4;
        this.target = target;
    }

    @Override
    public Object apply(Object object) {
        ResultSource family = (ResultSource) this.target;
        ResultItem result = (ResultItem) object;
        // getClass() only forces a null check on the source; the item is returned unchanged.
        family.getClass();
        return result;
    }

    @Override
    public Object get() {
        // Type 1 reads from an h_2 target; every other type expects a WaterfallLoader.
        switch (this.type) {
            case 1:
                return io.bidmachine.h_2.g((io.bidmachine.h_2) target);
            default:
                return WaterfallLoader.b((WaterfallLoader) target);
        }
    }

    @Override
    public void invoke(Object object) {
        // Expects a ConfigKey target, as set by the two-argument EventStamp constructor.
        ConfigKey key = (ConfigKey) this.target;
        ((EventListener) object).onConfigKey(key);
    }

    @Override
    public void onComplete(Task task) {
        // Expects an Intent target, whatever the task's result.
        Intent intent = (Intent) this.target;
        IntentTaskHelper.onTaskDone(intent);
    }
}
