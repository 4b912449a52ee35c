package fancy.lib.common.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;

import ads.AdManager;

import app.adtype.AdType;
import app.ui.recommend.TaskResultFragment;

import interstitial.InterstitialAdHelper;

import richtext.KeyValuePair;
import richtext.Label;

/**
 * Base of the screens that run a task (a scan or a clean) and then show its result page, a
 * TaskResultFragment laid over the screen. The interstitial of placement A shows before the result
 * page and the one of placement B when the user leaves it. The screens name these steps in their
 * own words; every name below leads to the same step, so a screen overrides the one it uses.
 */
public abstract class PerformCleanActivity<P> extends AppBaseActivity<P> implements TaskResultFragment.TaskResultAction {

    /**
     * Work to run once the task's last animation has ended; the base calls both names.
     */
    public interface Callback {
        default void onComplete() {
        }

        default void onDone() {
        }
    }

    public final Handler resultHandler = new Handler(Looper.getMainLooper());
    /** True from the moment the result page is requested. */
    public boolean resultShown;
    public boolean resumed;
    public Callback pendingCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String placementA = getInterstitialAdKeyA();
        if (placementA != null) {
            AdManager.getInstance().preload(AdType.Interstitial, placementA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // A task that ended while the screen was in the background shows its result now.
        Callback callback = pendingCallback;
        if (callback != null) {
            pendingCallback = null;
            runCallback(callback);
        }
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        resultHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs callback now if the screen is in front, else when it comes back (a fragment can't be
     * added while the screen is stopped).
     */
    public void startWithCallback(Callback callback) {
        if (isFinishing()) {
            return;
        }
        if (resumed) {
            runCallback(callback);
        } else {
            pendingCallback = callback;
        }
    }

    public void runWithCallback(Callback callback) {
        startWithCallback(callback);
    }

    private static void runCallback(Callback callback) {
        callback.onComplete();
        callback.onDone();
    }

    /** Interstitial placement shown before the result page; null shows none. */
    public String getInterstitialAdKeyA() {
        return getPlacementTypeA();
    }

    public String getPlacementTypeA() {
        return getTrackingPlacementA();
    }

    public String getTrackingPlacementA() {
        return getInterstitialPlacementA();
    }

    public String getInterstitialPlacementA() {
        return null;
    }

    /** Interstitial placement shown when the user leaves the result page; null shows none. */
    public String getInterstitialAdKeyB() {
        return getPlacementTypeB();
    }

    public String getPlacementTypeB() {
        return getTrackingPlacementB();
    }

    public String getTrackingPlacementB() {
        return getInterstitialPlacementB();
    }

    public String getInterstitialPlacementB() {
        return null;
    }

    /**
     * Called when the task's end animation is over: shows the screen's result. A screen without a
     * result page of its own closes.
     */
    public void showTransition() {
        showCleanResultAd();
    }

    public void showCleanResultAd() {
        finish();
    }

    /**
     * Shows the result page of task type taskType in containerId: after delayMillis the interstitial
     * of placement A, then the TaskResultFragment with content's title and message, the native ad
     * placement of nativePlacement, and its transition starting where transitionView is.
     */
    public void showTaskResult(int taskType, int containerId, KeyValuePair content, Label nativePlacement,
                               ImageView transitionView, int delayMillis) {
        if (resultShown || isFinishing()) {
            return;
        }
        resultShown = true;
        TaskResultFragment fragment = TaskResultFragment.newInstance(taskType, content, nativePlacement, transitionView);
        // Back on the result page leaves the screen through interstitial B.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onAction();
            }
        });
        resultHandler.postDelayed(() -> showInterstitial(getInterstitialAdKeyA(),
                () -> getSupportFragmentManager().beginTransaction()
                        .replace(containerId, fragment, "TaskResultFragment").commitAllowingStateLoss()), delayMillis);
    }

    public void showCleanResult(int taskType, int containerId, KeyValuePair content, Label nativePlacement,
                                ImageView transitionView, int delayMillis) {
        showTaskResult(taskType, containerId, content, nativePlacement, transitionView, delayMillis);
    }

    public void startResultPage(int taskType, int containerId, KeyValuePair content, Label nativePlacement,
                                ImageView transitionView, int delayMillis) {
        showTaskResult(taskType, containerId, content, nativePlacement, transitionView, delayMillis);
    }

    public void showResultPage(int taskType, int containerId, KeyValuePair content, Label nativePlacement,
                               ImageView transitionView, int delayMillis) {
        showTaskResult(taskType, containerId, content, nativePlacement, transitionView, delayMillis);
    }

    /** Leaves the result page (its back button, or back): interstitial B, then the screen closes. */
    @Override
    public void onAction() {
        showInterstitial(getInterstitialAdKeyB(), this::finishDirectly);
    }

    private void showInterstitial(String placement, Runnable then) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (placement == null) {
            then.run();
            return;
        }
        InterstitialAdHelper.showAd(this, placement, new InterstitialAdHelper.Callback() {
            @Override
            public void onAdClosed(Activity activity) {
                then.run();
            }

            @Override
            public void onAdNotShown(Activity activity, String scene) {
                then.run();
            }
        });
    }
}
