package fancy.lib.applock.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.applock.listener.ResetAnswerCheckListener;
import app.applock.listener.ResetPasswordFinishListener;

import applockconfig.AppLockConfig;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * For a forgotten PIN or pattern: shows the security question, and only the right answer opens the
 * screen that sets a new password. It is not behind the lock, since its user can't unlock.
 */
public class AppLockResetPasswordActivity extends AppBaseActivity<Object> {
    public EditText answerEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_reset_password);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_reset_password);
        configure.setBackButtonListener(new ResetPasswordFinishListener(this));
        configure.apply();

        String question = AppLockConfig.getSecurityQuestion(this);
        ((TextView) findViewById(R.id.tv_question)).setText(question != null ? question : getString(R.string.no_security_question));
        answerEditText = findViewById(R.id.et_answer);
        findViewById(R.id.btn_confirm).setOnClickListener(new ResetAnswerCheckListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new ResetPasswordFinishListener(this));
    }
}
