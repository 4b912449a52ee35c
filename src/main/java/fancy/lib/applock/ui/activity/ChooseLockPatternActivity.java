/*
 * Runs the pattern-choosing screen as a small state machine held in uiStage. Each drawing from the
 * pattern view's listener goes to onPatternDrawn, which picks the next stage; updateStage then
 * redraws the header, the view mode and the confirm button for that stage. The first accepted
 * drawing is kept in chosenPattern, and a later drawing is compared with it as the string from
 * PatternLockViewFixed.patternToString. Saving happens only when the confirmed stage is applied a
 * second time, so that call must follow the first one.
 */
package fancy.lib.applock.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.applock.config.AppLockPrefs;
import app.applock.core.LockPasswordHelper;
import app.applock.listener.ActivityActionClickListener;
import app.applock.listener.MultiActionClickListener;

import applockconfig.AppLockConfig;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.config.ConfigChangeController;
import fancy.lib.applock.ui.view.PatternListener;
import fancy.lib.applock.ui.view.PatternLockViewFixed;
import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;

import logging.Logger;

/**
 * Sets the lock pattern: the user draws a pattern of at least 4 dots, draws it again to confirm,
 * and the confirm button saves it (only its hash). With the extra "to_reset" it replaces a
 * forgotten one.
 */
public class ChooseLockPatternActivity extends AppBaseActivity<Object> {
    public static final Logger LOG = Logger.create(ChooseLockPatternActivity.class);

    /** Stages: draw, draw again to confirm, the second drawing differed, both drawings match. */
    public static final int STAGE_INTRODUCTION = 1;
    /**
     * Transient: updateStage shows its message and then puts uiStage back to STAGE_INTRODUCTION,
     * so the next drawing is treated as a fresh first one.
     */
    public static final int STAGE_TOO_SHORT = 2;
    public static final int STAGE_NEED_TO_CONFIRM = 3;
    public static final int STAGE_CONFIRM_WRONG = 4;
    public static final int STAGE_CHOICE_CONFIRMED = 5;

    /**
     * Compared with the detected list's size, so it counts dots, and it also fills the too-short
     * message.
     */
    public static final int MIN_PATTERN_DOTS = 4;

    public int uiStage = STAGE_INTRODUCTION;
    /**
     * Null until a drawing of enough dots is accepted; it is compared with equals, so a string
     * never equals a null chosenPattern.
     */
    public String chosenPattern;
    public PatternLockViewFixed patternLockView;
    public TextView headerText;
    public Button confirmButton;
    /**
     * One shared instance, so onPatternStart can cancel a clear that is still pending when the
     * user starts a new drawing within the second.
     */
    private final Runnable clearPattern = () -> patternLockView.clearPattern();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_lock_pattern);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(getIntent().getBooleanExtra("to_reset", false) ? R.string.title_reset_password : R.string.title_app_lock);
        configure.setBackButtonListener(new ActivityActionClickListener(this, 0));
        configure.apply();

        headerText = findViewById(R.id.tv_header);
        confirmButton = findViewById(R.id.btn_confirm);
        // Stays invisible until updateStage reaches STAGE_CHOICE_CONFIRMED.
        confirmButton.setOnClickListener(new MultiActionClickListener(this, 0));
        patternLockView = findViewById(R.id.pattern_lock_view);
        patternLockView.patternListeners.add(new PatternListener() {
            @Override
            public void onPatternStart() {
                // Without this, the delayed clear from a wrong drawing could wipe the new drawing
                // while it is being made.
                patternLockView.removeCallbacks(clearPattern);
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternDetected(ArrayList list) {
                // The string form is used for comparison and the list size as the dot count.
                onPatternDrawn(PatternLockViewFixed.patternToString(patternLockView, list), list.size());
            }
        });
        // The views are found first because updateStage uses them; uiStage already holds this
        // stage, so this call only sets the header and clears the view.
        updateStage(STAGE_INTRODUCTION);
    }

    /** A pattern was drawn; its dots count as the length. */
    public void onPatternDrawn(String pattern, int dotCount) {
        // Length is not checked again while confirming: a 3-dot drawing here just gives
        // STAGE_CONFIRM_WRONG and keeps chosenPattern. Each retry from CONFIRM_WRONG is compared
        // the same way.
        if (uiStage == STAGE_NEED_TO_CONFIRM || uiStage == STAGE_CONFIRM_WRONG) {
            updateStage(pattern.equals(chosenPattern) ? STAGE_CHOICE_CONFIRMED : STAGE_CONFIRM_WRONG);
        } else if (uiStage != STAGE_CHOICE_CONFIRMED) {
            // Example: 3 dots gives STAGE_TOO_SHORT and then back to introduction; 4 dots is kept
            // and the user is asked to confirm it.
            if (dotCount < MIN_PATTERN_DOTS) {
                updateStage(STAGE_TOO_SHORT);
            } else {
                chosenPattern = pattern;
                updateStage(STAGE_NEED_TO_CONFIRM);
            }
        }
    }

    /**
     * Shows a stage. Applying the confirmed stage again, which the confirm button does, saves the
     * pattern.
     */
    public void updateStage(int stage) {
        // Computed before uiStage is overwritten, because it needs the old stage. The first
        // arrival from NEED_TO_CONFIRM only shows the stage; a repeated call saves and skips all
        // view updates.
        boolean save = stage == STAGE_CHOICE_CONFIRMED && uiStage == STAGE_CHOICE_CONFIRMED;
        uiStage = stage;
        if (save) {
            savePattern(chosenPattern);
            return;
        }
        confirmButton.setVisibility(stage == STAGE_CHOICE_CONFIRMED ? View.VISIBLE : View.INVISIBLE);
        // The view is disabled only while the choice is confirmed.
        patternLockView.setEnabled(stage != STAGE_CHOICE_CONFIRMED);
        switch (stage) {
            case STAGE_TOO_SHORT:
                headerText.setText(getString(R.string.lockpattern_recording_incorrect_too_short, MIN_PATTERN_DOTS));
                patternLockView.setViewMode(PatternLockViewFixed.MODE_WRONG);
                // The red pattern is wiped after 1000 ms unless the user starts drawing first.
                patternLockView.postDelayed(clearPattern, 1000);
                uiStage = STAGE_INTRODUCTION;
                break;
            case STAGE_NEED_TO_CONFIRM:
                headerText.setText(R.string.lockpattern_need_to_confirm);
                // Cleared at once, so the second drawing starts from an empty grid.
                patternLockView.clearPattern();
                break;
            case STAGE_CONFIRM_WRONG:
                headerText.setText(R.string.lockpattern_need_to_unlock_wrong);
                patternLockView.setViewMode(PatternLockViewFixed.MODE_WRONG);
                // uiStage stays at CONFIRM_WRONG, which onPatternDrawn handles like
                // NEED_TO_CONFIRM.
                patternLockView.postDelayed(clearPattern, 1000);
                break;
            case STAGE_CHOICE_CONFIRMED:
                headerText.setText(R.string.lockpattern_pattern_confirmed_header);
                patternLockView.setViewMode(PatternLockViewFixed.MODE_CORRECT);
                break;
            default:
                headerText.setText(R.string.lockpattern_recording_intro_header);
                patternLockView.clearPattern();
                break;
        }
    }

    /** Stores the pattern's hash as the lock and ends with RESULT_OK. */
    public void savePattern(String pattern) {
        AppLockPrefs prefs = AppLockPrefs.getInstance(this);
        // The lock type is written only when it differs from the current one.
        if (AppLockConfig.getLockType(this) != AppLockConfig.LOCK_TYPE_PATTERN) {
            prefs.setLockType(AppLockConfig.LOCK_TYPE_PATTERN);
        }
        // Only the hash goes to the preferences; the plain pattern string is not stored.
        prefs.setPatternHash(LockPasswordHelper.hash(pattern));
        prefs.setResetRequired(false);
        // The config change is reported before the screen finishes with RESULT_OK.
        ConfigChangeController.notifyConfigChanged(ConfigChangeController.CODE_LOCK_SETTINGS, this);
        setResult(RESULT_OK);
        finish();
    }
}
