/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 treats the target as the widget guide
 * dialog and dismisses it. Any other kind treats the target as a Runnable and runs it directly,
 * which lets a guide bottom view pass its own action.
 */
package app.listeners2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.permissionguide.view.CommonGuideBottomDialogView;

import fancy.lib.main.ui.activity.BaseMainActivity;

import logging.Logger;

public final class GuideDialogClickListener implements View.OnClickListener{


    public final int kind;
    public final Object target;

    public GuideDialogClickListener(Object doDialogFragment, int i) {
        kind = i;
        target = doDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (kind) {
            case 0:
                BaseMainActivity.WidgetGuideDialogFragment doDialogFragment = (BaseMainActivity.WidgetGuideDialogFragment) target;
                FragmentActivity activity = doDialogFragment.getActivity();
                // A dialog that is not attached has no activity to dismiss against, so the click
                // is ignored.
                if (activity != null) {
                    doDialogFragment.dismissSafely(activity);
                    return;
                }
                return;
            default:
                // The target must be a Runnable for every kind other than 0, or the cast fails.
                Runnable onClickListener = (Runnable) target;
                Logger logger = CommonGuideBottomDialogView.logger;
                onClickListener.run();
                return;

        }
    }
}
