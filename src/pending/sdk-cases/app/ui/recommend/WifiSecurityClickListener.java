// Members of app.ui.recommend.WifiSecurityClickListener that serve only ad-SDK and library internals (a coroutine Deferred turned into a ListenableFuture, a BidMachine MRAID click callback), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: attachCompleter and onExecute; the class line shows the first commit's interfaces (ResultCallback is now AndroidX's ActivityResultCallback).

import coroutines.DeferredJob;

import futures.FutureAdapter;

import futureutil.CompletionForwarder;

import io.bidmachine.ads.networks.mraid.c_2;
import io.bidmachine.iab.utils.IabClickCallback;
import io.bidmachine.util.SafeExecutable;

public final class WifiSecurityClickListener implements ClickListener, SafeExecutable, FutureAdapter.Resolver, ResultCallback {

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        DeferredJob job = (DeferredJob) target;
        // Forwards the job's completion to the future's completer.
        job.onCompletion(new CompletionForwarder(completer, job));
        return "Deferred.asListenableFuture";
    }

    @Override
    public void onExecute(Object value) {
        // value must be a Boolean.
        c_2.d((IabClickCallback) target, (Boolean) value);
    }

}
