/*
 * Shows the PIN-choosing screen: an entry field, a status line and a dial pad with two extra keys,
 * one given code -1 and a checkmark key with KEY_CONFIRM. Input handling goes to listeners built
 * with this activity: the text watcher, the dial pad listener, and the delete and clear buttons.
 * For them the activity offers public uiStage and firstPin, validatePin for the length and digit
 * rules, and updateStage, which empties the entry and sets the status text. The starting stage
 * depends on the "to_reset" extra.
 */
package fancy.lib.applock.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.applock.listener.ChooseLockPinFinishListener;
import app.applock.listener.ClearPinLongClickListener;
import app.applock.listener.DeleteDigitClickListener;
import app.applock.listener.PinDialPadListener;
import app.applock.listener.PinTextWatcher;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import dialpad.DialPadTheme;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

/**
 * Sets the lock PIN: the user enters 4 to 16 digits, confirms, enters them again, and the PIN
 * (only its hash) is saved by PinDialPadListener. With the extra "to_reset" it replaces a
 * forgotten one.
 */
public class ChooseLockPinActivity extends AppBaseActivity<Object> {
    public static final Logger LOG = Logger.create(ChooseLockPinActivity.class);

    /** Stages: enter, enter a new one (reset), re-enter to confirm, the re-entry differed. */
    public static final int STAGE_INTRODUCTION = 1;
    public static final int STAGE_RESET = 2;
    public static final int STAGE_NEED_TO_CONFIRM = 3;
    public static final int STAGE_CONFIRM_WRONG = 4;

    /** Key code of the dial pad's confirm key. */
    public static final int KEY_CONFIRM = 100;
    /**
     * Both bounds are inclusive: 4 and 16 digits pass, 3 and 17 fail.
     */
    public static final int MIN_PIN_LENGTH = 4;
    public static final int MAX_PIN_LENGTH = 16;

    /**
     * Holds 0 until onCreate calls updateStage.
     */
    public int uiStage;
    public String firstPin;
    public EditText pinEditText;
    public TextView statusTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_lock_pin);
        boolean toReset = getIntent().getBooleanExtra("to_reset", false);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(toReset ? R.string.title_reset_password : R.string.title_app_lock);
        // The back button gets its own listener built with this activity rather than a plain
        // finish.
        configure.setBackButtonListener(new ChooseLockPinFinishListener(this));
        configure.apply();

        statusTextView = findViewById(R.id.tv_status);
        pinEditText = findViewById(R.id.passwordEntry);
        pinEditText.addTextChangedListener(new PinTextWatcher(this));

        DialPadView dialPadView = findViewById(R.id.dialpad);
        DialPadView.DialPadEntry emptyKey = new DialPadView.DialPadEntry();
        // Code -1 keeps this key apart from KEY_CONFIRM when the dial pad reports presses.
        emptyKey.code = -1;
        DialPadView.DialPadEntry confirmKey = new DialPadView.DialPadEntry();
        confirmKey.iconRes = R.drawable.ic_dialpad_checkmark;
        confirmKey.tinted = true;
        confirmKey.code = KEY_CONFIRM;
        dialPadView.populateKeys(DialPadTheme.create(this), emptyKey, confirmKey, false);
        dialPadView.setOnDialPadListener(new PinDialPadListener(this));

        ImageButton removeButton = findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(new DeleteDigitClickListener(this));
        removeButton.setOnLongClickListener(new ClearPinLongClickListener(this));

        // RESET and INTRODUCTION differ only in the status text that updateStage shows.
        updateStage(toReset ? STAGE_RESET : STAGE_INTRODUCTION);
    }

    /** The reason a PIN can't be used, or null when it can. */
    public String validatePin(String pin) {
        // Checks run in order, so a 3-character entry such as "12a" reports too short rather than
        // non-digits. An entry of 17 digits reports too long.
        if (pin.length() < MIN_PIN_LENGTH) {
            return getString(R.string.lockpassword_passcode_too_short, MIN_PIN_LENGTH);
        }
        if (pin.length() > MAX_PIN_LENGTH) {
            return getString(R.string.lockpassword_passcode_too_long, MAX_PIN_LENGTH);
        }
        for (int i = 0; i < pin.length(); i++) {
            // Character.isDigit also accepts Unicode digits from other scripts, not only 0 to 9.
            if (!Character.isDigit(pin.charAt(i))) {
                return getString(R.string.lockpassword_pin_contains_non_digits);
            }
        }
        return null;
    }

    /**
     * Every stage change empties the entry, CONFIRM_WRONG included, so the user types again from
     * nothing. INTRODUCTION and any unknown value use the default header.
     */
    public void updateStage(int stage) {
        uiStage = stage;
        pinEditText.setText(null);
        switch (stage) {
            case STAGE_RESET:
                statusTextView.setText(R.string.lockpassword_choose_new_pin_header);
                break;
            case STAGE_NEED_TO_CONFIRM:
                statusTextView.setText(R.string.lockpassword_confirm_your_pin_header);
                break;
            case STAGE_CONFIRM_WRONG:
                statusTextView.setText(R.string.lockpassword_confirm_pins_dont_match);
                break;
            default:
                statusTextView.setText(R.string.lockpassword_choose_your_pin_header);
                break;
        }
    }
}
