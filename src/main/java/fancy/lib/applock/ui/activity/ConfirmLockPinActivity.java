/*
 * Shows a PIN unlock screen and finishes once the typed digits match the stored PIN hash. Dial pad
 * presses append digits to passwordInput or clear it. Each text change runs PinTextWatcher, which
 * checks any input of four or more characters against the "pin_code_hash" preference. On a match
 * it calls onConfirmSucceeded and closes. From four characters on, a handler-posted runnable
 * clears the input two seconds after the last change; every new change and every match cancels it
 * first. The title bar offers a reset button only when AppLockManager reports the password can be
 * reset.
 */
package fancy.lib.applock.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import app.applock.listener.ConfirmPinBackspaceListener;
import app.applock.listener.ConfirmPinClearListener;
import app.applock.listener.ConfirmPinCloseListener;
import app.applock.listener.ResetPinClickListener;

import dialpad.DialPadTheme;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.List;

import applock.AppLockManager;
import app.applock.core.LockPasswordHelper;

public class ConfirmLockPinActivity extends ConfirmLockActivity {

    public EditText passwordInput;
    public Handler handler;
    public ViewGroup fingerprintContainer;
    // The checkmark key (code 256) clears the input; any other key appends its digit
    public final DialPadView.OnDialPadListener keypadListener = key -> {
        if (key == 256) {
            passwordInput.setText("");
        } else {
            String inputPassword = passwordInput.getText().toString();
            // Concatenating the int key to the string adds its digits, e.g. "12" plus key 3 gives
            // "123". setText then fires PinTextWatcher.
            inputPassword = inputPassword + key;
            passwordInput.setText(inputPassword);
        }
    };

    @Override
    public final ViewGroup getFingerprintContainer() {
        return fingerprintContainer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_lock_pin);

        // Created in onCreate, so it posts to the main thread, where the clear runnable must touch
        // the EditText.
        handler = new Handler();

        List<TitleBar.ButtonInfo> titleButtons = new ArrayList<>();
        // The forgot/reset title button is only added when resetting is allowed; otherwise the
        // title bar has no buttons.
        if (AppLockManager.getInstance(this).canResetPassword()) {
            TitleBar.ButtonInfo resetButton = new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_title_button_forgot), new TitleBar.TextRes(R.string.forgot_confirm), new ResetPinClickListener(this));
            titleButtons.add(resetButton);
        }
        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        titleBar.buttonItems = titleButtons;
        configure.setTransparent(true);
        configure.setBackButtonListener(new ConfirmPinCloseListener(this));
        configure.apply();

        passwordInput = findViewById(R.id.passwordEntry);

        DialPadView dialPadView = findViewById(R.id.dialpad);

        DialPadTheme dialPadTheme = DialPadTheme.create(this);

        DialPadView.DialPadEntry divideLine = new DialPadView.DialPadEntry();
        divideLine.code = -1;

        DialPadView.DialPadEntry actionKey = new DialPadView.DialPadEntry();
        actionKey.iconRes = R.drawable.ic_dialpad_checkmark;
        actionKey.tinted = true;
        // Must stay equal to the 256 tested in keypadListener; any other code would be appended to
        // the input as digits.
        actionKey.code = 256;

        SharedPreferences sharedPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // Without the preference, or with no stored value, the keys keep their fixed order.
        boolean randomKeyboardEnabled = sharedPreferences != null && sharedPreferences.getBoolean("random_password_keyboard_enabled", false);

        dialPadView.populateKeys(dialPadTheme, divideLine, actionKey, randomKeyboardEnabled);
        dialPadView.setOnDialPadListener(keypadListener);

        SharedPreferences preferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // Vibration defaults to on, both when the preference is absent and when the
        // SharedPreferences object is null.
        boolean vibrationOn = preferences == null || preferences.getBoolean("vibration_feedback_enabled", true);
        dialPadView.setTactileFeedbackEnabled(vibrationOn);

        passwordInput.addTextChangedListener(new PinTextWatcher());

        ImageButton removeButton = findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(new ConfirmPinBackspaceListener(this));
        removeButton.setOnLongClickListener(new ConfirmPinClearListener(this));

        // Returned by getFingerprintContainer; it is null until this line has run.
        fingerprintContainer = findViewById(R.id.rl_fingerprint_container);
    }

    /**
     * Kept as one field so the same instance can be passed to both postDelayed and
     * removeCallbacks.
     */
    public final Runnable runnableToClearPinInput = this::clearPinInput;

    private void clearPinInput() {
        passwordInput.setText("");
    }

    public final class PinTextWatcher implements TextWatcher {

        /**
         * Length seen on the previous check, used to tell a shrinking input (backspace) from a
         * growing one.
         */
        public int previousLength;

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            // Each change cancels the pending clear, so the two-second timer restarts from the
            // latest edit.
            handler.removeCallbacks(runnableToClearPinInput);
            String inputPin = passwordInput.getText().toString();
            // Under four characters there is no hash check and no auto-clear; previousLength
            // resets so the next 4+ input counts as growth.
            if (inputPin.length() < 4) {
                previousLength = 0;
                return;
            }
            handler.postDelayed(runnableToClearPinInput, 2000L);
            // E.g. "12345" backspaced to "1234": 4 < 5, so only the length is recorded and no
            // match is tried. The clear timer is still posted.
            if (inputPin.length() < previousLength) {
                previousLength = inputPin.length();
            } else {
                previousLength = inputPin.length();
                SharedPreferences sharedPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                // A missing preferences object or stored hash passes null as the hash to
                // LockPasswordHelper.matches.
                if (LockPasswordHelper.matches(inputPin, sharedPreferences != null ? sharedPreferences.getString("pin_code_hash", null) : null)) {
                    // Stops the pending clear so it cannot run on a finishing activity.
                    handler.removeCallbacks(runnableToClearPinInput);
                    onConfirmSucceeded();
                    finish();
                }
            }
        }
    }
}
