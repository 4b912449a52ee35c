/*
 * Shows the app lock screen and unlocks it with either a drawn pattern or a PIN typed on a dial
 * pad, leaving every correctness check and outcome to a LockingViewCallback. A pattern drawing
 * becomes a string that the callback judges. PIN digits are appended to an EditText whose watcher
 * checks the text as it grows. The callback and the lock type should be set before the view is
 * attached, because onAttachedToWindow reads both to fill the title bar's popup menu and to let
 * the callback load the background, the app icon and the fake force-stop dialog. The clear and
 * check runnables are posted on this view and removed when newer input replaces them.
 */
package fancy.lib.applock.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.listeners2.DispatchClickListener;
import app.ui.handlers.DebugClickListener;
import app.ui.handlers.MenuClickListener;
import app.ui.handlers.PlayerControlsClickListener;
import app.ui.handlers.PopupClickListener;

import dialpad.DialPadTheme;

import com.applovin.impl.mediation.ads.f_2;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import fancysecurity.clean.battery.phonemaster.R;

import lockui.MenuItemView;
import lockui.PopupItemView;
import lockui.RemoveClickListener;
import lockui.RemoveLongClickListener;

import java.util.ArrayList;

import logging.Logger;

/**
 * 锁定界面的显示UI
 */
public final class LockingView extends FrameLayout {
    public static final Logger LOG = Logger.create(LockingView.class);

    public final ImageView backgroundImage;
    public final ImageView appIconImage;
    public final View disguiseLockContainer;
    public final FakeForceStopDialogView forceStopDialog;
    public final PatternLockViewFixed patternLockView;
    public final View pinArea;
    public final View passwordArea;
    public final EditText passwordEntry;
    public final DialPadView dialPad;

    public final MenuItemView hiddenPathMenuItem;
    public final MenuItemView randomKeyboardMenuItem;

    public final ViewGroup fingerprintContainerBottom;
    public final ViewGroup fingerprintContainerTop;


    /**
     * Posted one second after a wrong pattern to wipe it. It is removed when a new pattern starts,
     * so the new drawing is not erased while it is being drawn.
     */
    public final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternLockView.clearPattern();
        }
    };
    /**
     * Posted two seconds after each PIN change that leaves four or more characters. Every later
     * change removes it first, so it runs only once typing pauses, and a correct PIN removes it
     * before unlocking.
     */
    public final f_2 passwordCheckRunnable = new f_2(this, 3);
    /**
     * Null until setLockingViewCallback is called. Every use in this view checks for null, so
     * without a callback nothing ever unlocks.
     */
    public LockingViewCallback callback;
    /**
     * Assigned only in onAttachedToWindow, so it is null before the first attach.
     */
    public LockingTitleBar titleBar;
    /**
     * 1 shows the pattern view and any other value the PIN area; the popup menu handles only 1 and
     * 2.
     */
    public int lockType = 1;
    public boolean disguiseLockMode = false;

    public LockingView(Context context) {
        super(context);
        // Cloning the inflater with a themed wrapper makes the inflated layout use
        // Theme_NoBackground without changing the context passed to this view.
        Context overThemeContext = new ContextThemeWrapper(context, R.style.Theme_NoBackground);
        LayoutInflater overThemeLayoutInflater = LayoutInflater.from(context).cloneInContext(overThemeContext);

        PatternListener patternListener = new PatternListener() {
            @Override
            public void onPatternStart() {
                removeCallbacks(clearPatternRunnable);
            }

            @Override
            public void onPatternCleared() {

            }

            @Override
            public void onPatternDetected(ArrayList list) {
                String pattern = PatternLockViewFixed.patternToString(patternLockView, list);
                // A pattern counts as correct only when a callback exists and accepts its string,
                // so without a callback every pattern takes the wrong branch.
                if (callback != null && callback.isPatternCorrect(pattern)) {
                    patternLockView.setViewMode(0);
                    callback.onUnlocked();
                } else {
                    if (callback != null) {
                        callback.onWrongInput(pattern);
                    }
                    // View mode 2 stays on until clearPatternRunnable runs 1000 ms later.
                    patternLockView.setViewMode(2);
                    postDelayed(clearPatternRunnable, 1000);
                }
            }
        };

        DialPadView.OnDialPadListener dialPadListener = new DialPadView.OnDialPadListener() {
            @Override
            public void onKeyPressed(int keyCode) {
                // 256 is the code given to the checkmark key below. Pressing it never unlocks: it
                // shakes the input area, reports non-empty trimmed text as wrong, then empties the
                // field. Unlocking happens only in PasswordTextWatcher.
                if (keyCode == 256) {
                    final Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                    passwordArea.startAnimation(shakeAnimation);

                    if (callback != null) {
                        String passwordEntered = passwordEntry.getText().toString().trim();
                        if (!TextUtils.isEmpty(passwordEntered)) {
                            callback.onWrongInput(passwordEntered);
                        }
                    }

                    passwordEntry.setText("");
                } else {
                    // Any other code is appended as decimal text; for example, "12" followed by
                    // key 7 becomes "127", and each change fires the text watcher.
                    String currentInput = passwordEntry.getText().toString();
                    passwordEntry.setText(currentInput + keyCode);
                }
            }
        };


        // Passing this view as the root attaches the layout's views directly to it.
        View contentView = overThemeLayoutInflater.inflate(R.layout.view_locking, this);

        backgroundImage = (ImageView) contentView.findViewById(R.id.iv_background);
        fingerprintContainerBottom = (ViewGroup) contentView.findViewById(R.id.rl_fingerprint_container_bottom);
        fingerprintContainerTop = (ViewGroup) contentView.findViewById(R.id.rl_fingerprint_container_top);
        appIconImage = (ImageView) contentView.findViewById(R.id.iv_app_big_icon);

        disguiseLockContainer = contentView.findViewById(R.id.rl_disguise_lock_container);
        // disguiseLockMode is still false at this point, so the container always starts hidden
        // until setDisguiseLockModeEnabled(true) is called.
        disguiseLockContainer.setVisibility(disguiseLockMode ? VISIBLE : GONE);
        forceStopDialog = (FakeForceStopDialogView) disguiseLockContainer.findViewById(R.id.dialog_force_stop);
        // FakeForceStopClickListener casts the dialog's listener to ForceStopListener to read the
        // context given here.
        forceStopDialog.setFakeForceStopListener(new ForceStopListener(this, context));

        patternLockView = (PatternLockViewFixed) contentView.findViewById(R.id.pattern_lock_view);
        patternLockView.patternListeners.add(patternListener);

        pinArea = contentView.findViewById(R.id.v_pin_area);
        passwordArea = contentView.findViewById(R.id.rl_input_password_area);

        passwordEntry = (EditText) contentView.findViewById(R.id.passwordEntry);

        dialPad = (DialPadView) contentView.findViewById(R.id.dialpad);

        // Erase uses code -1 and enter uses code 256, the value onKeyPressed tests for. false
        // builds the keys in fixed order, and setRandomPasswordKeyboard rebuilds them with the
        // same two entries.
        DialPadTheme theme = DialPadTheme.create(getContext());
        final DialPadView.DialPadEntry eraseEntry = new DialPadView.DialPadEntry();
        eraseEntry.code = -1;
        final DialPadView.DialPadEntry enterEntry = new DialPadView.DialPadEntry();
        enterEntry.iconRes = R.drawable.ic_dialpad_checkmark;
        enterEntry.tinted = true;
        enterEntry.code = 256;
        dialPad.populateKeys(theme, eraseEntry, enterEntry, false);
        dialPad.setOnDialPadListener(dialPadListener);

        passwordEntry.addTextChangedListener(new PasswordTextWatcher());

        View removeView = contentView.findViewById(R.id.btn_remove);
        removeView.setOnClickListener(new RemoveClickListener(this));
        removeView.setOnLongClickListener(new RemoveLongClickListener(this));

        // The menu items are created here rather than on attach, so setHidePatternPath can set the
        // check state before the view is attached.
        hiddenPathMenuItem = new MenuItemView(context);
        randomKeyboardMenuItem = new MenuItemView(context);
    }

    /**
     * Only visible containers shake, and both can share the one Animation instance.
     */
    public final void shakeFingerprintArea() {
        final Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);

        if (fingerprintContainerBottom.getVisibility() == VISIBLE) {
            fingerprintContainerBottom.startAnimation(shakeAnimation);
        }
        if (fingerprintContainerTop.getVisibility() == VISIBLE) {
            fingerprintContainerTop.startAnimation(shakeAnimation);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        Context context = getContext();

        // The title bar is looked up only on attach, so the popup items below need the view to be
        // in a window first.
        titleBar = (LockingTitleBar) findViewById(io.bidmachine.R.id.title_bar);

        // The forgot-password item appears only when a callback exists and reports that a reset is
        // possible. The settings and do-not-lock items that follow are always added.
        if (callback != null && callback.canResetPassword()) {
            PopupItemView popupItemView = new PopupItemView(context);
            final DebugClickListener forgetPasswordListener = new DebugClickListener(this, 2);
            popupItemView.titleView.setText(R.string.item_title_forget_password);
            popupItemView.titleView.setOnClickListener(forgetPasswordListener);
            titleBar.addPopupItem(popupItemView);
        }

        {
            PopupItemView popupItemView = new PopupItemView(context);
            final PopupClickListener settingsMenuClickListener = new PopupClickListener(this, 1);
            popupItemView.titleView.setText(io.bidmachine.R.string.settings);
            popupItemView.titleView.setOnClickListener(settingsMenuClickListener);
            titleBar.addPopupItem(popupItemView);
        }

        {
            PopupItemView popupItemView = new PopupItemView(context);
            final PlayerControlsClickListener doNotLockListener = new PlayerControlsClickListener(this, 2);
            popupItemView.titleView.setText(R.string.item_title_do_not_lock_app);
            popupItemView.titleView.setOnClickListener(doNotLockListener);
            titleBar.addPopupItem(popupItemView);
        }

        // The check item depends on lockType at attach time. A type set after attaching does not
        // change the menu.
        if (lockType == 1) {
            {
                MenuClickListener hiddenPathListener = new MenuClickListener(this, 1);
                hiddenPathMenuItem.titleText.setText(R.string.item_title_hidden_lock_pattern_path);
                hiddenPathMenuItem.setOnClickListener(hiddenPathListener);
                titleBar.addPopupItem(hiddenPathMenuItem);
            }
        } else if (lockType == 2) {
            {
                DispatchClickListener randomKeyboardListener = new DispatchClickListener(this, 1);
                randomKeyboardMenuItem.titleText.setText(R.string.item_title_random_password_keyboard);
                randomKeyboardMenuItem.setOnClickListener(randomKeyboardListener);
                titleBar.addPopupItem(randomKeyboardMenuItem);
            }
        } else {
            LOG.log("Unknown lock type: " + lockType, null);
        }

        // The callback fills in the dialog, background and icon only after the views exist and the
        // view is attached.
        if (callback != null) {
            callback.setupForceStopDialog(forceStopDialog);
            callback.loadBackground(backgroundImage);
            callback.loadAppIcon(appIconImage);
        }
    }

    /**
     * Keeps the pattern view's stealth mode and the menu check mark in step.
     */
    public void setHidePatternPath(boolean hidePatternPath) {
        patternLockView.setInStealthMode(hidePatternPath);
        hiddenPathMenuItem.setMenuChecked(hidePatternPath);
    }

    public void setVibrationFeedbackEnabled(boolean enabled) {
        dialPad.setTactileFeedbackEnabled(enabled);
        patternLockView.setTactileFeedbackEnabled(enabled);
    }

    /**
     * Because of the early return, calling this with the current type leaves the visibility as the
     * layout defines it. On a fresh view, setLockType(1) changes nothing.
     */
    public void setLockType(int lockType) {
        if (this.lockType == lockType) {
            return;
        }

        this.lockType = lockType;

        if (lockType == 1) {
            patternLockView.setVisibility(VISIBLE);
            pinArea.setVisibility(GONE);
        } else {
            patternLockView.setVisibility(GONE);
            pinArea.setVisibility(VISIBLE);
        }
    }

    public void setLockingViewCallback(LockingViewCallback callback) {
        this.callback = callback;
    }

    public void setRandomPasswordKeyboard(boolean isRandom) {
        DialPadTheme theme = DialPadTheme.create(getContext());
        final DialPadView.DialPadEntry eraseEntry = new DialPadView.DialPadEntry();
        eraseEntry.code = -1;
        final DialPadView.DialPadEntry enterEntry = new DialPadView.DialPadEntry();
        enterEntry.iconRes = R.drawable.ic_dialpad_checkmark;
        enterEntry.tinted = true;
        enterEntry.code = 256;
        dialPad.populateKeys(theme, eraseEntry, enterEntry, isRandom);
    }

    /**
     * INVISIBLE keeps each container's space in the layout. This method never makes the top
     * container visible.
     */
    public void setFingerprintVisibility(boolean needShowFingerprint) {
        if (needShowFingerprint) {
            fingerprintContainerTop.setVisibility(INVISIBLE);
            fingerprintContainerBottom.setVisibility(VISIBLE);
        } else {
            fingerprintContainerBottom.setVisibility(INVISIBLE);
            fingerprintContainerTop.setVisibility(INVISIBLE);
        }
    }

    public void setDisguiseLockModeEnabled(boolean disguiseLockModeEnabled) {
        disguiseLockMode = disguiseLockModeEnabled;

        if (disguiseLockContainer != null) {
            disguiseLockContainer.setVisibility(disguiseLockMode ? VISIBLE : GONE);
        }
    }

    /**
     * Each call into this interface from this view is guarded against a null callback.
     */
    public interface LockingViewCallback {

        void onUnlocked();

        boolean canResetPassword();

        void onWrongInput(String input);

        boolean isPatternCorrect(String patternString);

        boolean isPasswordCorrect(String password);

        void onLockTypeChanged(int pattern);

        void onPasswordInputChanged(int length, boolean isLandScape);

        void onCancel();

        void loadBackground(ImageView backgroundImage);

        void setupForceStopDialog(FakeForceStopDialogView forceStopDialog);

        void loadAppIcon(ImageView appBigIcon);

        /** A popup option: 1 forgot password, 2 settings. */
        void onOptionSelected(int option);

        /** A popup item: 3 do not lock this app. */
        void onMenuItemClick(int item);

        /** A popup check item changed: 4 hide the pattern path, 5 random keyboard. */
        void onMenuItemCheckChanged(int item, boolean checked);
    }

    /**
     * Checks the PIN as it is typed. An immediate check runs only when the text reaches four or
     * more characters without shrinking, while the delayed passwordCheckRunnable is scheduled on
     * every change of four or more.
     */
    public final class PasswordTextWatcher implements TextWatcher {

        /**
         * The last length seen, reset to 0 whenever the text is shorter than four characters.
         */
        public int previousLength;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            final f_2 checkRunnable = passwordCheckRunnable;
            // Any pending delayed check is dropped first, so only the latest text can be checked
            // later.
            removeCallbacks(checkRunnable);

            final String passwordEntered = passwordEntry.getText().toString();
            // Below four characters nothing is checked. For example, setText("") after the enter
            // key lands here and cancels the pending check.
            if (passwordEntered.length() < 4) {
                previousLength = 0;
                return;
            }

            postDelayed(checkRunnable, 2000);

            // A shrinking text is not checked at once: erasing "12345" to "1234" records 4 and
            // returns, leaving only the delayed check posted above.
            if (passwordEntered.length() < previousLength) {
                previousLength = passwordEntered.length();
                return;
            }
            previousLength = passwordEntered.length();

            // A correct PIN cancels the just-posted delayed check before unlocking.
            if (callback != null && callback.isPasswordCorrect(passwordEntered)) {
                removeCallbacks(checkRunnable);
                callback.onUnlocked();
            }
        }
    }
}
