/*
 * Routes the end of the init-engine interstitial to the main screen. The handled flag ensures
 * MainActivity is started at most once, whether onShow, onClose or both fire. onClose also
 * finishes the host activity, and onError finishes it without opening MainActivity.
 */
package fancy.lib.main.ui.activity;

import android.app.Activity;
import android.content.Intent;

import delegate.DelegateConfig;

import fancy.lib.application.ApplicationDelegateManager;
import fancy.security.ui.activity.MainActivity;

import navigation.CloseHandler;

public final class InitEngineAdCallback implements CloseHandler.Callback {

    public final InitEngineActivity activity;
    /**
     * False until one of the callbacks has started MainActivity.
     */
    public boolean handled;

    public InitEngineAdCallback(InitEngineActivity activity) {
        this.activity = activity;
        this.handled = false;
    }

    @Override
    public final void onError(Activity closedActivity, String featureFlag) {
        this.activity.finish();
    }

    @Override
    public final void onShow() {
        if (!this.handled) {
            this.handled = true;
            Intent intent = new Intent(this.activity, MainActivity.class);

            int unusedIndex = InitEngineActivity.UNUSED_INDEX;
            DelegateConfig delegateConfig = ApplicationDelegateManager.instance.delegate;
            this.activity.startActivity(intent);
        }
    }

    @Override
    public final void onClose(Activity closedActivity) {
        if (!this.handled) {
            this.handled = true;
            Intent intent = new Intent(this.activity, MainActivity.class);

            int unusedIndex = InitEngineActivity.UNUSED_INDEX;
            DelegateConfig delegateConfig = ApplicationDelegateManager.instance.delegate;
            this.activity.startActivity(intent);
        }
        this.activity.finish();
    }
}
