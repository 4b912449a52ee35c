/*
 * Builds the app lock settings list and writes each change back to preferences or to the lock
 * service. onCreate fills toggle rows and value rows from AppLockConfig. Every toggle goes through
 * toggleListener to onSwitchChanged, which either starts or stops AppLockManager, or writes a
 * boolean preference and then notifies ConfigChangeController. updateValues rewrites the lock type
 * and relock labels. It runs at the end of onCreate, after a password screen started by
 * onLockTypeChosen returns, and after ChooseRelockModeDialogFragment stores a new relock mode.
 */
package fancy.lib.applock.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.applock.config.AppLockPrefs;
import app.applock.listener.CloseSettingsClickListener;
import app.applock.listener.DialogOrFinishClickListener;
import app.applock.listener.LockSettingsCallback;
import app.applock.listener.MultiActionClickListener2;

import applock.AppLockManager;

import applockconfig.AppLockConfig;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.config.ConfigChangeController;

import fancysecurity.clean.battery.phonemaster.R;

import fingerprint.FingerprintHelper;

import java.util.ArrayList;
import java.util.List;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;

import logging.Logger;

/**
 * App lock settings: the lock type and password, when apps relock, the security question, and the
 * switches (app lock itself, vibration, random keyboard, hidden pattern path, fingerprint, the
 * prompt to lock newly installed apps).
 */
public class AppLockSettingsActivity extends AppLockSecureBaseActivity<Object> {
    public static final Logger logger = Logger.create(AppLockSettingsActivity.class);

    /**
     * These ids are passed into each row's constructor and come back as the id argument of
     * onToggleChanged, which is how onSwitchChanged tells the rows apart, so each value must stay
     * distinct.
     */
    public static final int ITEM_LOCK_TYPE = 101;
    public static final int ITEM_RELOCK = 102;
    public static final int ITEM_ENABLED = 103;
    public static final int ITEM_SECURITY_QUESTION = 104;
    public static final int ITEM_VIBRATION = 105;
    public static final int ITEM_RANDOM_KEYBOARD = 106;
    public static final int ITEM_HIDE_PATTERN_PATH = 107;
    public static final int ITEM_FINGERPRINT = 108;
    public static final int ITEM_RECOMMEND_NEW_APP = 109;

    /**
     * onActivityResult refreshes the labels only for this request code, and it does so whatever
     * the result code is.
     */
    private static final int REQUEST_CODE_SET_PASSWORD = 2001;

    /**
     * lockTypeItem and relockItem are kept as fields because updateValues rewrites their value
     * text later; they are null until onCreate assigns them, so updateValues cannot run before
     * that.
     */
    public ThinkValueItem lockTypeItem;
    public ThinkValueItem relockItem;
    /**
     * One listener instance serves both the lock type row and the security question row; it is
     * built with this activity.
     */
    private final LockSettingsCallback itemClickListener = new LockSettingsCallback(this);

    /**
     * The same listener is shared by every toggle row built by toggle(); it only forwards the row
     * id and the new state to onSwitchChanged.
     */
    private final ThinkListItem.ItemClickListener toggleListener = new ThinkListItem.ItemClickListener() {
        @Override
        public void onToggleChanged(int id, boolean isOn) {
            onSwitchChanged(id, isOn);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock_settings);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.settings);
        configure.setBackButtonListener(new CloseSettingsClickListener(this));
        configure.apply();

        List<ThinkItem> items = new ArrayList<>();
        // Each toggle takes its initial state from AppLockConfig once, here, when the row is
        // built.
        items.add(toggle(ITEM_ENABLED, R.string.item_title_enable_app_lock, AppLockConfig.isEnabled(this)));

        lockTypeItem = new ThinkValueItem(this, ITEM_LOCK_TYPE, getString(R.string.item_title_change_password));
        lockTypeItem.setThinkItemClickListener(itemClickListener);
        items.add(lockTypeItem);

        relockItem = new ThinkValueItem(this, ITEM_RELOCK, getString(R.string.item_title_relock));
        // The relock row does not use itemClickListener: it opens the relock dialog directly, and
        // that dialog saves the mode and refreshes the labels itself.
        relockItem.setThinkItemClickListener(new ThinkItem.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                new ChooseRelockModeDialogFragment().showSafely(AppLockSettingsActivity.this, "ChooseRelockModeDialogFragment");
            }
        });
        items.add(relockItem);

        ThinkValueItem securityQuestionItem = new ThinkValueItem(this, ITEM_SECURITY_QUESTION, getString(R.string.item_title_security_question));
        securityQuestionItem.setThinkItemClickListener(itemClickListener);
        items.add(securityQuestionItem);

        items.add(toggle(ITEM_VIBRATION, R.string.item_title_vibration_feedback, AppLockConfig.isVibrationFeedbackEnabled(this)));
        items.add(toggle(ITEM_RANDOM_KEYBOARD, R.string.item_title_random_password_keyboard, AppLockConfig.isRandomPasswordKeyboard(this)));
        items.add(toggle(ITEM_HIDE_PATTERN_PATH, R.string.item_title_hidden_lock_pattern_path, AppLockConfig.isHidePatternPath(this)));
        // The fingerprint row is added only when FingerprintHelper reports it available; otherwise
        // ITEM_FINGERPRINT never reaches onSwitchChanged.
        if (FingerprintHelper.getInstance(this).isAvailable()) {
            items.add(toggle(ITEM_FINGERPRINT, R.string.item_title_fingerprint_unlock, AppLockConfig.isFingerprintUnlockEnabled(this)));
        }
        items.add(toggle(ITEM_RECOMMEND_NEW_APP, R.string.item_title_recommend_to_lock_new_app, AppLockConfig.isRecommendToLockNewAppEnabled(this)));

        ThinkList thinkList = findViewById(R.id.tlv_settings);
        thinkList.setAdapter(new ThinkItemAdapter(items));
        // This must come after lockTypeItem and relockItem are assigned above, since updateValues
        // writes into both.
        updateValues();
    }

    /**
     * Builds a toggle row with the given id, title and starting state, wired to the shared
     * toggleListener.
     */
    private ThinkListItem toggle(int id, int titleRes, boolean on) {
        ThinkListItem item = new ThinkListItem(this, id, getString(titleRes), on);
        item.setToggleButtonClickListener(toggleListener);
        return item;
    }

    /**
     * Any lock type other than LOCK_TYPE_PIN is labelled as a pattern.
     */
    public void updateValues() {
        lockTypeItem.setValue(getString(AppLockConfig.getLockType(this) == AppLockConfig.LOCK_TYPE_PIN
                ? R.string.lock_type_pin : R.string.lock_type_pattern));
        // The relock mode is used directly as an index into relock_modes: mode 1 shows the second
        // entry. A mode outside the array's range throws ArrayIndexOutOfBoundsException.
        relockItem.setValue(getResources().getStringArray(R.array.relock_modes)[AppLockConfig.getRelockMode(this)]);
    }

    public void onSwitchChanged(int id, boolean isOn) {
        AppLockPrefs prefs = AppLockPrefs.getInstance(this);
        switch (id) {
            // The enable switch goes to AppLockManager and not to preferences. setEnabled runs
            // before start or stop, and the case returns, so no config-change notice is sent for
            // it.
            case ITEM_ENABLED: {
                AppLockManager manager = AppLockManager.getInstance(this);
                manager.setEnabled(isOn);
                if (isOn) {
                    manager.start();
                } else {
                    manager.stop();
                }
                return;
            }
            // The remaining switches each write a boolean under a fixed key and break out to the
            // notification below.
            case ITEM_VIBRATION:
                prefs.setBoolean("vibration_feedback_enabled", isOn);
                break;
            case ITEM_RANDOM_KEYBOARD:
                prefs.setBoolean("random_password_keyboard_enabled", isOn);
                break;
            case ITEM_HIDE_PATTERN_PATH:
                prefs.setBoolean("hide_pattern_path", isOn);
                break;
            case ITEM_FINGERPRINT:
                prefs.setBoolean("fingerprint_unlock_enabled", isOn);
                break;
            case ITEM_RECOMMEND_NEW_APP:
                prefs.setBoolean("recommend_to_lock_new_app_enabled", isOn);
                break;
            // An unknown id returns without writing or notifying.
            default:
                return;
        }
        // Reached only after one of the five preference writes above, so listeners learn of each
        // such change under CODE_LOCK_SETTINGS.
        ConfigChangeController.notifyConfigChanged(ConfigChangeController.CODE_LOCK_SETTINGS, this);
    }

    /** A lock type was chosen in ChooseLockTypeDialogFragment: 1 pattern, 2 PIN. Its screen sets the new password. */
    public static void onLockTypeChosen(AppLockSettingsActivity activity, int lockType) {
        logger.debug("Lock type chosen: " + lockType);
        // Only LOCK_TYPE_PIN opens the PIN screen; every other value opens the pattern screen.
        Class<?> screen = lockType == AppLockConfig.LOCK_TYPE_PIN ? ChooseLockPinActivity.class : ChooseLockPatternActivity.class;
        // Started for a result so that onActivityResult, on the screen's return, refreshes the
        // lock type label.
        activity.startActivityForResult(new Intent(activity, screen), REQUEST_CODE_SET_PASSWORD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The labels refresh even when the password screen was cancelled, because the check
        // ignores resultCode.
        if (requestCode == REQUEST_CODE_SET_PASSWORD) {
            updateValues();
        }
    }

    /** Pattern or PIN: the chosen one is set next. */
    public static class ChooseLockTypeDialogFragment extends ThinkDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View view = View.inflate(requireContext(), R.layout.dialog_choose_lock_type, null);
            // Each button's listener is built with this fragment and 0; what a tap does is decided
            // inside those listener classes.
            view.findViewById(R.id.btn_pattern).setOnClickListener(new DialogOrFinishClickListener(this, 0));
            view.findViewById(R.id.btn_pin).setOnClickListener(new MultiActionClickListener2(this, 0));
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(requireContext());
            builder.setTitle(R.string.dialog_title_choose_lock_type);
            // A custom view carries the two buttons, so the builder gets no choice list here.
            builder.customView = view;
            return builder.create();
        }
    }

    /** When an unlocked app locks again. */
    public static class ChooseRelockModeDialogFragment extends ThinkDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Position i in relock_modes stands for relock mode i, the same mapping updateValues
            // uses. The entry whose index equals the stored mode starts checked.
            String[] modes = getResources().getStringArray(R.array.relock_modes);
            int current = AppLockConfig.getRelockMode(requireContext());
            List<ThinkDialogFragment.ChoiceItem> choices = new ArrayList<>();
            for (int i = 0; i < modes.length; i++) {
                ThinkDialogFragment.ChoiceItem choice = new ThinkDialogFragment.ChoiceItem(modes[i]);
                choice.checked = i == current;
                choices.add(choice);
            }
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(requireContext());
            builder.setTitle(R.string.item_title_relock);
            builder.choiceItems = choices;
            // which is the position of the tapped entry, and it is stored as the relock mode
            // unchanged. The notice follows the write, so listeners read the new value.
            builder.choiceClickListener = (dialog, which) -> {
                AppLockPrefs.getInstance(requireContext()).setRelockMode(which);
                ConfigChangeController.notifyConfigChanged(ConfigChangeController.CODE_LOCK_SETTINGS, requireContext());
                // The host activity's labels are refreshed only when it is an
                // AppLockSettingsActivity; otherwise only the preference changes.
                if (getActivity() instanceof AppLockSettingsActivity) {
                    ((AppLockSettingsActivity) getActivity()).updateValues();
                }
            };
            return builder.create();
        }
    }
}
