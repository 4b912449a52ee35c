/*
 * Confirms the lock by pattern. Each drawing from the pattern view becomes a string and is checked
 * with LockPasswordHelper.matches against the stored pattern hash. A match marks the view correct,
 * runs the base class's onConfirmSucceeded and finishes; a miss shows the view as wrong and posts
 * a delayed clear. The fingerprint container is handed to the base class, whose onResume shows or
 * hides it. The title bar gets a forgot button only when AppLockManager allows a reset, and the
 * view follows the hide-path and vibration settings.
 */
package fancy.lib.applock.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import app.applock.core.LockPasswordHelper;
import app.applock.listener.CloseConfirmPatternClickListener;
import app.applock.listener.ResetPasswordTitleBarListener;

import applock.AppLockManager;

import applockconfig.AppLockConfig;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.view.PatternListener;
import fancy.lib.applock.ui.view.PatternLockViewFixed;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pattern confirmation screen: the drawn pattern is checked against the stored pattern hash. A
 * wrong one shows red for a second and is cleared.
 */
public class ConfirmLockPatternActivity extends ConfirmLockActivity {

    public PatternLockViewFixed patternLockView;
    /**
     * Null until onCreate finds it; the base class's onResume reads it later in the lifecycle.
     */
    public ViewGroup fingerprintContainer;
    /**
     * One shared instance, so onPatternStart can cancel a pending clear before a new drawing.
     */
    private final Runnable clearPattern = () -> patternLockView.clearPattern();

    @Override
    public final ViewGroup getFingerprintContainer() {
        return fingerprintContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_lock_pattern);

        List<TitleBar.ButtonInfo> titleButtons = new ArrayList<>();
        // When a reset is not allowed the list stays empty and the title bar shows no buttons.
        if (AppLockManager.getInstance(this).canResetPassword()) {
            titleButtons.add(new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_title_button_forgot),
                    new TitleBar.TextRes(R.string.forgot_confirm), new ResetPasswordTitleBarListener(this)));
        }
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        // Set on the title bar directly, before apply, so the buttons are included when it is
        // drawn.
        titleBar.buttonItems = titleButtons;
        configure.setTransparent(true);
        configure.setBackButtonListener(new CloseConfirmPatternClickListener(this));
        configure.apply();

        fingerprintContainer = findViewById(R.id.rl_fingerprint_container);
        patternLockView = findViewById(R.id.pattern_lock_view);
        // In stealth mode the drawn path is not shown while the user draws.
        patternLockView.setInStealthMode(AppLockConfig.isHidePatternPath(this));
        patternLockView.setTactileFeedbackEnabled(AppLockConfig.isVibrationFeedbackEnabled(this));
        patternLockView.patternListeners.add(new PatternListener() {
            @Override
            public void onPatternStart() {
                patternLockView.removeCallbacks(clearPattern);
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternDetected(ArrayList list) {
                String pattern = PatternLockViewFixed.patternToString(patternLockView, list);
                if (LockPasswordHelper.matches(pattern, AppLockConfig.getPatternHash(ConfirmLockPatternActivity.this))) {
                    patternLockView.setViewMode(PatternLockViewFixed.MODE_CORRECT);
                    // onConfirmSucceeded sets RESULT_OK, so it has to run before finish for the
                    // caller to get that result.
                    onConfirmSucceeded();
                    finish();
                } else {
                    patternLockView.setViewMode(PatternLockViewFixed.MODE_WRONG);
                    // After 1000 ms the wrong pattern is wiped unless the user starts drawing
                    // again first.
                    patternLockView.postDelayed(clearPattern, 1000);
                }
            }
        });
    }
}
