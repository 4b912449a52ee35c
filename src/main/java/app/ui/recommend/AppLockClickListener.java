/*
 * Opens the app lock screen when its recommendation card is tapped, taking the context from the
 * RecommendationHelper in target; a non-Activity context only logs a warning, because openAppLock
 * is handed that context cast to Activity.
 */
package app.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import applock.AppLockManager;

public final class AppLockClickListener implements ClickListener {

    public final Object target;

    public AppLockClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // target must be a RecommendationHelper, or this cast throws ClassCastException.
        Context context = ((RecommendationHelper) target).context;
        if (!(context instanceof Activity)) {
            RecommendationHelper.LOG.warn("Context must be Activity. Ignore AppLock card view.", null);
            return;
        }
        AppLockManager.getInstance(context);
        AppLockManager.openAppLock((Activity) context);
    }
}
