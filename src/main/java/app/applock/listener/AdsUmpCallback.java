/*
 * Bundles four unrelated callbacks in one object whose single target is cast differently by each:
 * a lock result on the break-in alert settings screen, a recommended-feature click that opens the
 * app manager, the end of the ads UMP handling on the landing screen, and the end of
 * MainPresenter's game scan. An instance therefore works only for the callback whose type matches
 * its target; any other callback throws ClassCastException.
 */
package app.applock.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ads.AdManager;

import analytics.AnalyticsTracker;

import consent.CompleteListener;

import fancy.lib.applock.ui.activity.BreakInAlertSettingActivity;
import fancy.lib.appmanager.ui.activity.AppManagerActivity;
import fancy.lib.gameassistant.model.GameApp;
import fancy.lib.main.ui.activity.LandingActivity;
import fancy.security.ui.presenter.MainPresenter;

import contract.MainView;

import gameboost.GameBoostResources;

import gu.AppScanTask;

import java.util.HashMap;
import java.util.List;

import listitem.ThinkItem;

import app.ui.recommend.ClickListener;
import app.ui.recommend.RecommendationHelper;

import app.monitor.TemperatureUnitProvider;

public final class AdsUmpCallback implements ThinkItem.LockResultListener, ClickListener, CompleteListener, AppScanTask.Listener {
    public final Object target;

    public AdsUmpCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(int unusedReqCode, int resultCode) {
        BreakInAlertSettingActivity breakInAlertSettingActivity = (BreakInAlertSettingActivity) this.target;
        if (resultCode == 201) {
            new BreakInAlertSettingActivity.ChooseEntriesAllowedCountDialogFragment().showSafely(breakInAlertSettingActivity, "ChooseEntriesAllowedCountDialogFragment");
        }
    }

    @Override
    public void onClick(View v) {
        RecommendationHelper target = (RecommendationHelper) this.target;
        Intent intent2 = new Intent(target.context, AppManagerActivity.class);
        // A context that is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // (268435456) is added; without it Android rejects the start from such a context.
        if (!(target.context instanceof Activity)) {
            intent2.addFlags(268435456);
        }
        target.context.startActivity(intent2);
        HashMap<String, Object> hashMap = new HashMap<>();
        // The event records the source screen, mapped by getSourceName, and the fixed destination
        // app_manager.
        hashMap.put("from", RecommendationHelper.getSourceName(target.source));
        hashMap.put("to", "app_manager");
        AnalyticsTracker.getInstance().sendEvent("CLK_RecommendedFeature", hashMap);
    }

    @Override
    public void onComplete() {
        LandingActivity landingActivity = (LandingActivity) this.target;
        LandingActivity.LOG.info("After handle ads ump");
        if (TemperatureUnitProvider.isDebugMode(landingActivity)) {
            // Duration 0 is Toast.LENGTH_SHORT; the toast appears only in debug mode.
            Toast.makeText(landingActivity, "UMP handled", 0).show();
        }
        // Analytics and ad setup run here, once UMP handling has finished, and the ad manager is
        // bound to this activity before ads are preloaded.
        AnalyticsTracker.getInstance().initialize();
        AdManager.getInstance().attachActivity(landingActivity);
        AdManager.getInstance().preloadAds();
        // A finishing activity gets no app-open ad.
        if (!landingActivity.isFinishing()) {
            landingActivity.tryShowAppOpenAd();
        }
    }

    /** MainPresenter's game scan: the games found join the game assistant and the scan is not run again. */
    @Override
    public void onGamesScanned(List<GameApp> games) {
        MainPresenter presenter = (MainPresenter) this.target;
        // The task reference is cleared first, so it is dropped even when the view is already
        // gone.
        presenter.scanTask = null;
        MainView view = (MainView) presenter.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        GameBoostResources.getInstance(context).addGames(games);
        // apply() saves asynchronously, so the flag may reach storage after this method returns.
        context.getSharedPreferences("game_booster", Context.MODE_PRIVATE).edit()
                .putBoolean("should_init_games", false).apply();
    }
}
