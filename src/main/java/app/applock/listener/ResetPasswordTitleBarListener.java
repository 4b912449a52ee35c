/*
 * Opens the password reset screen when the title bar button is tapped on the pattern-confirmation
 * screen; the activity is the Context, so no new-task flag is needed.
 */
package app.applock.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.activity.AppLockResetPasswordActivity;
import fancy.lib.applock.ui.activity.ConfirmLockPatternActivity;

public final class ResetPasswordTitleBarListener implements TitleBar.ButtonClickListener {
    public final ConfirmLockPatternActivity activity;

    public ResetPasswordTitleBarListener(ConfirmLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(View v) {
        Context context = activity;
        context.startActivity(new Intent(context, AppLockResetPasswordActivity.class));
    }
}
