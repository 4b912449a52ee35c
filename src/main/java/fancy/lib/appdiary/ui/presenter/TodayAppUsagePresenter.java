/*
 * On each start with a view attached, the presenter builds a ContentUpdateLambda from the view's
 * context and runs a UsageStatsTask on a new thread. The handler is bound to the main looper.
 */
package fancy.lib.appdiary.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import app.usage.UsageStatsTask;
import appusageview.TodayAppUsageView;
import presenter.BasePresenter;
import usagedata.ContentUpdateLambda;

/**
 * Loads the last day's app usage off the main thread whenever the diary shows.
 */
public class TodayAppUsagePresenter extends BasePresenter<TodayAppUsageView> {
    public ContentUpdateLambda usageSource;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onStart() {
        super.onStart();
        // A local copy means that the null check and the later use both read the same reference.
        TodayAppUsageView view = this.view;
        if (view == null) {
            return;
        }
        usageSource = new ContentUpdateLambda(view.getContext());
        new Thread(new UsageStatsTask(this, 0)).start();
    }
}
