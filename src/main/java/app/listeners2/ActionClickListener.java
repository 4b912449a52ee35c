/*
 * Runs one of two click actions, chosen by the type code given at construction. Type 0 dismisses
 * the share-app dialog fragment through its own activity, and any other type finishes the
 * developer push activity.
 */
package app.listeners2;

import android.view.View;

import fancy.lib.main.ui.activity.AppShareActivity;
import fancy.lib.main.ui.activity.developer.PushDeveloperActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts the target, so type 0 needs a ShareAppDialogFragment target and every
        // other value needs a PushDeveloperActivity, or the click throws ClassCastException.
        switch (type) {
            case 0: {
                AppShareActivity.ShareAppDialogFragment this_ = (AppShareActivity.ShareAppDialogFragment) target;
                this_.dismissSafely(this_.getActivity());
                return;
            }
            default: {
                PushDeveloperActivity this_ = (PushDeveloperActivity) target;
                int num = PushDeveloperActivity.defaultFlag;
                this_.finish();
                return;
            }
        }
    }
}
