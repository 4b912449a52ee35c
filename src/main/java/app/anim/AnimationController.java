package app.anim;

import android.animation.Animator;

/**
 * Holds an animation that app.listeners2.DispatchRunnable (default case) starts when posted. Named
 * by that case only; it holds just what the case uses.
 */
public final class AnimationController {
    public Animator animator;
}
