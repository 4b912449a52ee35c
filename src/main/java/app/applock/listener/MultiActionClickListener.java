/*
 * Click handler whose action code picks one of three unrelated screens: 0 logs success and
 * re-applies the pattern chooser's current stage, 1 forwards the click to the host activity of the
 * task result fragment, and any other code asks to delete duplicate files.
 */
package app.applock.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.recommend.TaskResultFragment;

import fancy.lib.applock.ui.activity.ChooseLockPatternActivity;
import fancy.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Its runtime type must match the action code, because each branch casts it without checking.
     */
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final ChooseLockPatternActivity chooseLockPatternActivity = (ChooseLockPatternActivity) this.target;
                ChooseLockPatternActivity.LOG.info("Success to set Lock Pattern.", null);
                chooseLockPatternActivity.updateStage(chooseLockPatternActivity.uiStage);
                break;
            }
            case 1: {
                final TaskResultFragment taskResultFragment = (TaskResultFragment) this.target;
                final FragmentActivity activity = taskResultFragment.getActivity();
                // The host gets the call only when it implements TaskResultAction; otherwise, or
                // when the fragment is detached and getActivity is null, the click is ignored.
                if (activity instanceof TaskResultFragment.TaskResultAction) {
                    ((TaskResultFragment.TaskResultAction) activity).onAction();
                    return;
                }
                break;
            }
            default: {
                final DuplicateFilesMainActivity duplicateFilesMainActivity = (DuplicateFilesMainActivity) this.target;
                // No dialog is shown once the activity is finishing.
                if (!duplicateFilesMainActivity.isFinishing()) {
                    new DuplicateFilesMainActivity.DeleteDuplicatesDialogFragment().showSafely(duplicateFilesMainActivity, "ConfirmDeleteDuplicateFilesDialogFragment");
                }
                break;
            }
        }
    }
}
