/*
 * Runs a timed engine-initialization screen: a progress button animates from 0 to 70 over six
 * seconds while six runnables fire one second apart on a main-thread handler. finishLoading later
 * drives the button to 100 and lets the Lottie animation play through its full range once. An
 * interstitial for the I_InitEngine slot is prepared on entry. All delayed work goes through the
 * one handler, so onDestroy can drop it in a single call.
 */
package fancy.lib.main.ui.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.applock.listener.MultiTaskRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.impl.sdk.network.g_2;
import com.facebook.appevents.p0_2;
import com.facebook.internal.n_2;
import com.ironsource.ch_2;
import com.ironsource.dh_2;
import com.ironsource.mk_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import app.listeners2.InitEngineProgressListener;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.main.ui.view.CircularWaveView;
import fancy.lib.main.ui.view.InitEngineProgressButton;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;

import app.applock.listener.ClickDispatchListener;
import adapter.OptimizeInfoAdapter;
import engineinfo.InfoListItem;
import tasks.IndexedRunnable;
import ads.AdManager;
import app.adtype.AdType;
import presenter.BasePresenter2;

@SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
public class InitEngineActivity extends AppBaseActivity<BasePresenter2> {
    public static final int UNUSED_INDEX = 0;

    public CircularWaveView waveView;
    public ThinkRecyclerView recyclerView;
    public LottieAnimationView loadingAnimation;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OptimizeInfoAdapter optimizeAdapter;
    // The adapter is given this same list instance, so items added here are what it displays.
    public final ArrayList optimizeItems = new ArrayList<>();
    public InitEngineProgressButton startButton;
    public ValueAnimator progressAnimator;
    public boolean animationStarted;
    /** Set once loading has finished; the start button then shows the interstitial. */
    public boolean readyToShowAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_init_engine);
        AdManager.getInstance().prepare(AdType.Interstitial, "I_InitEngine");

        waveView = findViewById(R.id.cwv);

        recyclerView = findViewById(R.id.rv_optimize_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setIsInteractive(false);
        optimizeAdapter = new OptimizeInfoAdapter(this);
        optimizeAdapter.items = optimizeItems;
        recyclerView.setAdapter(optimizeAdapter);

        loadingAnimation = findViewById(R.id.lottie_animation);
        // Only frames 0 to 80 play while loading; finishLoading widens the range to 100 and sets
        // the repeat count to zero so the animation plays through once.
        loadingAnimation.setMinAndMaxFrame(0, 80);

        startButton = findViewById(R.id.btn_start);

        getOnBackPressedDispatcher().addCallback(this, new InitEngineBackCallback(true));
        startButton.setOnClickListener(new ClickDispatchListener(this, 1));

        // The first 70% spans six seconds, matching the last scheduled step at 6000 ms.
        animateProgress(0, 70, 6000);

        postDelayed(new mk_2(this, 1), 1000);
        postDelayed(new MultiTaskRunnable(this, 2), 2000);
        postDelayed(new p0_2(this, 2), 3000);
        postDelayed(new ch_2(this, 2), 4000);
        postDelayed(new dh_2(this, 1), 5000);
        postDelayed(new g_2(this, 2), 6000);
    }

    @Override
    public final void onDestroy() {
        // Listeners are removed before cancel so no update or end callback reaches views of a
        // destroyed activity; removeCallbacksAndMessages(null) drops every pending post, including
        // those from finishLoading.
        waveView.setShouldAnimate(false);
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = null;
        }
        loadingAnimation.cancelAnimation();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public final void animateProgress(int start, int end, long duration) {
        // Only one animator drives the button at a time; a new call cancels the running one before
        // replacing it.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(start, end);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new InitEngineProgressListener(this));
        progressAnimator.start();
    }

    public final void finishLoading(InfoListItem lastItem) {
        loadingAnimation.setRepeatCount(0);
        loadingAnimation.setMinAndMaxFrame(0, 100);
        postDelayed(new IndexedRunnable(3, this, lastItem), 1500);

        // Skips the second animation when the button is already at 100; otherwise it runs from the
        // current value to 100 in 2.2 s, the same delay as the final post below.
        if (startButton.getProgress() != 100) {
            animateProgress(startButton.getProgress(), 100, 2200);
        }
        postDelayed(new n_2(this, 3), 2200);
    }
}
