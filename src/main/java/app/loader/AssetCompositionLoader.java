/*
 * Loads a Lottie composition from an app asset when run as a Callable, using the synchronous asset
 * parser of LottieCompositionFactory. The view's cacheComposition flag, read at call time, decides
 * whether a cache key is passed.
 */
package app.loader;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class AssetCompositionLoader implements Callable {
    public final String assetName;
    public final LottieAnimationView view;

    public AssetCompositionLoader(LottieAnimationView lottieAnimationView, String str) {
        this.view = lottieAnimationView;
        this.assetName = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LottieAnimationView lottieAnimationView = this.view;
        boolean z3 = lottieAnimationView.cacheComposition;
        String str = this.assetName;
        if (z3) {
            Context context = lottieAnimationView.getContext();
            HashMap hashMap = LottieCompositionFactory.taskCache;
            // An asset named intro.json gets the key asset_intro.json; the null key below is used
            // instead when caching is off.
            return LottieCompositionFactory.fromAssetSync(context, str, "asset_" + str);
        }
        return LottieCompositionFactory.fromAssetSync(lottieAnimationView.getContext(), str, null);
    }
}
