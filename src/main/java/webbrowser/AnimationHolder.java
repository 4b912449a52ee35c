/*
 * Bundles the browser activity with the Lottie view and the two text views that the exit inhale
 * animation works on, and implements ExitInhaleAnimView.InhaleAnimListener. The constructor stores
 * the four references in final fields, so one holder always points at the same views.
 */
package webbrowser;

import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;
import fancy.lib.securebrowser.ui.view.ExitInhaleAnimView;

/**
 * The views the browser's exit animation plays on once the page is drawn in
 * (ExitInhaleAnimUpdateListener runs them).
 */
public final class AnimationHolder implements ExitInhaleAnimView.InhaleAnimListener {
    public final WebBrowserActivity activity;
    public final LottieAnimationView animationView;
    public final TextView firstTextView;
    public final TextView secondTextView;

    public AnimationHolder(WebBrowserActivity activity, LottieAnimationView animationView, TextView firstTextView,
                           TextView secondTextView) {
        this.activity = activity;
        this.animationView = animationView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
