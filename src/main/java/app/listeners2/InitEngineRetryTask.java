/*
 * Holds off finishing the init-engine load until its interstitial is ready, checking every 200 ms.
 * Loading finishes at once if that placement is disabled or an ad is already loaded. Otherwise a
 * new task with one retry fewer is posted, and loading finishes anyway once retries run out.
 */
package app.listeners2;

import ads.AdManager;
import app.adtype.AdType;
import engineinfo.InfoListItem;

import fancy.lib.main.ui.activity.InitEngineActivity;

public final class InitEngineRetryTask implements Runnable {
    public final InitEngineActivity activity;
    public final InfoListItem callback;
    public final int retriesLeft;

    public InitEngineRetryTask(InitEngineActivity activity, InfoListItem callback, int retries) {
        this.activity = activity;
        this.callback = callback;
        this.retriesLeft = retries;
    }

    @Override
    public final void run() {
        InitEngineActivity this_ = this.activity;
        InfoListItem infoListItem = this.callback;
        if (!AdManager.getInstance().isAdEnabled(AdType.Interstitial, "I_InitEngine") || AdManager.getInstance().isInterstitialAdLoaded()) {
            this_.finishLoading(infoListItem);
            return;
        }
        int nextRetries = retriesLeft - 1;
        // Example: starting with 2 gives checks at 0, 200 and 400 ms; the third computes -1 and
        // finishes, so at most retries plus one checks run.
        if (nextRetries < 0) {
            this_.finishLoading(infoListItem);
        } else {
            this_.postDelayed(new InitEngineRetryTask(this_, infoListItem, nextRetries), 200L);
        }
    }

}
