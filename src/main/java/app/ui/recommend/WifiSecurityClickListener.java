package app.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.browser.view.WebTabView;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import coroutines.DeferredJob;

import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import futures.FutureAdapter;

import futureutil.CompletionForwarder;

import io.bidmachine.ads.networks.mraid.c_2;
import io.bidmachine.iab.utils.IabClickCallback;
import io.bidmachine.util.SafeExecutable;

import results.ResultCallback;

public final class WifiSecurityClickListener implements ClickListener, SafeExecutable, FutureAdapter.Resolver, ResultCallback {

    /**
     * Its type depends on the entry point: DeferredJob for attachCompleter, WebBrowserActivity for
     * onActivityResult, RecommendationHelper for onClick, IabClickCallback for onExecute.
     */
    public final Object target;

    public WifiSecurityClickListener(Object target) {
        this.target = target;
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        DeferredJob job = (DeferredJob) target;
        // Forwards the job's completion to the future's completer.
        job.onCompletion(new CompletionForwarder(completer, job));
        return "Deferred.asListenableFuture";
    }

    @Override
    public void onActivityResult(Object o) {
        // Refreshes the current tab's presenter state once the result returns.
        PresentableBaseActivity activity = (WebBrowserActivity) target;
        ((WebTabView) activity.presenterDelegate.getPresenter()).refreshState(null);
    }

    @Override
    public void onClick(View view) {
        Context context = ((RecommendationHelper) target).context;
        Intent intent = new Intent(context, WifiSecurityMainActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onExecute(Object value) {
        // value must be a Boolean.
        c_2.d((IabClickCallback) target, (Boolean) value);
    }

}
