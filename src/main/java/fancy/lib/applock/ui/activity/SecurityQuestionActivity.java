/*
 * Shows the form for the security question. The question field is prefilled with the stored
 * question, or with the first entry of the security_questions array when none is stored. Choosing
 * a question and saving are handed to listeners built with this activity.
 * ChooseQuestionDialogFragment offers the entries of that same array as a list dialog.
 */
package fancy.lib.applock.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.applock.listener.SecurityAnswerSaveListener;
import app.applock.listener.ActivityActionClickListener2;
import app.applock.listener.SecurityQuestionClickListener;
import app.applock.listener.SecurityQuestionSelectListener;

import applockconfig.AppLockConfig;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;

/**
 * Sets the security question and its answer, which later reset a forgotten password. The question
 * is typed or picked from a list; the answer is stored encrypted.
 */
public class SecurityQuestionActivity extends AppLockSecureBaseActivity<Object> {
    /** Read by the close case of ActivityActionClickListener2. */
    public static final int initState = 0;

    /**
     * Public so the listeners built with this activity can read and set the fields.
     */
    public EditText questionEditText;
    public EditText answerEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.item_title_security_question);
        configure.setBackButtonListener(new ActivityActionClickListener2(this, 0));
        configure.apply();

        questionEditText = findViewById(R.id.et_question);
        answerEditText = findViewById(R.id.et_answer);
        String question = AppLockConfig.getSecurityQuestion(this);
        // Only a null stored question falls back to the first suggestion; any stored string is
        // shown as it is.
        questionEditText.setText(question != null ? question : getResources().getStringArray(R.array.security_questions)[0]);
        findViewById(R.id.iv_choose_question).setOnClickListener(new SecurityQuestionClickListener(this, 0));
        // Saving is left to the listener, which reads the two fields.
        findViewById(R.id.btn_save).setOnClickListener(new SecurityAnswerSaveListener(this, 0));
    }

    /** Picks one of the suggested questions. */
    public static class ChooseQuestionDialogFragment extends ThinkDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // One ListItem per array entry, in array order.
            ArrayList<ThinkDialogFragment.ListItem> questions = new ArrayList<>();
            for (String question : getResources().getStringArray(R.array.security_questions)) {
                questions.add(new ThinkDialogFragment.ListItem(question));
            }
            // requireContext throws when the fragment is not attached to a context.
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(requireContext());
            builder.setTitle(R.string.dialog_title_choose_security_question);
            // The builder gets its own list with the same items in the same order. The listener
            // gets the original list, so a clicked position maps to the same question in both.
            builder.items = new ArrayList<>(questions);
            builder.itemClickListener = new SecurityQuestionSelectListener(this, questions);
            return builder.create();
        }
    }
}
