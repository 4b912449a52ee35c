/*
 * Loads a Lottie composition from a raw resource id when run as a Callable, using the synchronous
 * raw-resource parser.
 */
package app.loader;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class RawCompositionLoader implements Callable {
    public final int resId;
    public final LottieAnimationView view;

    public RawCompositionLoader(LottieAnimationView lottieAnimationView, int i10) {
        this.view = lottieAnimationView;
        this.resId = i10;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LottieAnimationView lottieAnimationView = this.view;
        boolean z3 = lottieAnimationView.cacheComposition;
        int i10 = this.resId;
        if (z3) {
            Context context = lottieAnimationView.getContext();
            // With caching on, the key comes from LottieCompositionFactory.k for this id and
            // context; with caching off a null key is passed instead.
            return LottieCompositionFactory.fromRawResSync(context, i10, LottieCompositionFactory.k(i10, context));
        }
        return LottieCompositionFactory.fromRawResSync(lottieAnimationView.getContext(), i10, null);
    }
}
