/*
 * Fills the security-question screen with the question picked in the chooser dialog, then clears
 * and focuses the answer field for a fresh answer, and dismisses the dialog.
 */
package app.applock.listener;

import android.content.DialogInterface;

import fancy.lib.applock.ui.activity.SecurityQuestionActivity;

import java.util.ArrayList;

public final class SecurityQuestionSelectListener implements DialogInterface.OnClickListener {
    public final SecurityQuestionActivity.ChooseQuestionDialogFragment dialog;
    public final ArrayList questions;

    public SecurityQuestionSelectListener(SecurityQuestionActivity.ChooseQuestionDialogFragment dialog,
                                          ArrayList questions) {
        this.dialog = dialog;
        this.questions = questions;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SecurityQuestionActivity.ChooseQuestionDialogFragment dialogFragment = this.dialog;
        SecurityQuestionActivity activity = (SecurityQuestionActivity) dialogFragment.getActivity();
        // A detached fragment has no activity, so nothing is filled in, but the dismiss below
        // still runs for every pick.
        if (activity != null) {
            // which indexes questions, and each entry must be a ThinkDialogFragment.ListItem.
            String question = ((com.welvelix.common.ui.dialog.ThinkDialogFragment.ListItem) questions.get(which)).text.toString();
            activity.questionEditText.setText(question);
            activity.answerEditText.requestFocus();
            activity.answerEditText.setText(null);
        }
        dialogFragment.dismiss();
    }
}
