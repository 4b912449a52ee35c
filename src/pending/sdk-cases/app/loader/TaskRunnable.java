// Cases of app.loader.TaskRunnable that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim (from the first commit; trimmed from the holder earlier); they go back when that SDK code joins.
// Not compiled.
import android.os.Handler;
import android.os.Looper;
import com.ironsource.Ud;
import com.ironsource.ge_2;

import layer.CompositionLayer;
import java.util.concurrent.Semaphore;

            case 0:
                LottieDrawable lottieDrawable = (LottieDrawable) this.target;
                Semaphore semaphore = lottieDrawable.setProgressDrawLock;
                CompositionLayer compositionLayer = lottieDrawable.compositionLayer;
                if (compositionLayer != null) {
                    boolean acquired = false;
                    try {
                        // Progress is applied only while setProgressDrawLock is held. The finally
                        // block returns the permit on every exit path once it has been acquired.
                        semaphore.acquire();
                        acquired = true;
                        compositionLayer.setProgress(lottieDrawable.animator.getAnimatedValueAbsolute());
                        if (LottieDrawable.invalidateSelfOnMainThread && lottieDrawable.isDirty) {
                            // The main-thread handler and its runnable are created once, on first
                            // need, and reused after that.
                            if (lottieDrawable.mainThreadHandler == null) {
                                lottieDrawable.mainThreadHandler = new Handler(Looper.getMainLooper());
                                lottieDrawable.invalidateSelfRunnable = new ConditionEvaluator(lottieDrawable, 0);
                            }
                            // Invalidation is posted only when the static flag is set and the
                            // drawable reports itself dirty.
                            lottieDrawable.mainThreadHandler.post(lottieDrawable.invalidateSelfRunnable);
                            return;
                        }
                        return;
                    } catch (InterruptedException unused) {
                        return;
                    } finally {
                        if (acquired) {
                            semaphore.release();
                        }
                    }
                } else {
                    return;
                }
            case 1:
                ge_2.j((Ud) this.target);
                return;
