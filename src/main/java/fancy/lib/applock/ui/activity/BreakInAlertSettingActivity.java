/*
 * Break-in alert settings as a two-row list, reusing the app lock settings layout. The enable
 * toggle's shouldToggle catches a switch-on without camera permission: it sends the user to the
 * permission guide and refuses the change. onResume reads the enabled state again, so a change
 * made by the guide shows on return. The entries-count row and its dialog both find the saved
 * count's position in entriesCountValues through indexOfCount, and a choice made in the dialog
 * goes to WrongPasswordCountDialogListener.
 */
package fancy.lib.applock.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.applock.listener.AdsUmpCallback;
import app.applock.listener.BreakInAlertSettingCloseListener;
import app.applock.listener.WrongPasswordCountDialogListener;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.List;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;

import lockdata.BreakInAlertConfig;

/**
 * Break-in alert settings: the alerts on or off (on needs the camera permission, asked for by the
 * permission guide) and after how many wrong entries the photo is taken.
 */
public class BreakInAlertSettingActivity extends AppLockSecureBaseActivity<Object> {
    /**
     * Row ids. They are distinct from the app lock settings ids, but the rows here route by their
     * own listeners, not by id.
     */
    public static final int ITEM_ENTRIES_COUNT = 201;
    public static final int ITEM_ENABLED = 202;

    public ThinkValueItem entriesCountItem;
    private ThinkListItem enabledItem;
    /** The permission guide is in front; coming back from it needs no lock. */
    private boolean openedPermissionGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app lock settings layout is reused, so it must provide both title_bar and
        // tlv_settings.
        setContentView(R.layout.activity_app_lock_settings);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_break_in_alert_settings);
        configure.setBackButtonListener(new BreakInAlertSettingCloseListener(this));
        configure.apply();

        final BreakInAlertConfig config = BreakInAlertConfig.getInstance(this);
        enabledItem = new ThinkListItem(this, ITEM_ENABLED, getString(R.string.item_title_break_in_alerts), config.isEnabled());
        enabledItem.setToggleButtonClickListener(new ThinkListItem.ItemClickListener() {
            @Override
            public boolean shouldToggle(int id, boolean isOn) {
                // isOn is false when the switch is off and is about to be turned on. Only that
                // direction checks the camera; turning off always goes through.
                if (!isOn && ContextCompat.checkSelfPermission(BreakInAlertSettingActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The guide asks for the camera and turns the alerts on.
                    openedPermissionGuide = true;
                    startActivity(new Intent(BreakInAlertSettingActivity.this, BreakInAlertPermissionGuideActivity.class));
                    // Returning false leaves the switch off and the config untouched; the guide
                    // turns the alerts on if the permission is granted.
                    return false;
                }
                return true;
            }

            @Override
            public void onToggleChanged(int id, boolean isOn) {
                // Reached only after shouldToggle allowed the change, so the config follows the
                // switch.
                config.setEnabled(isOn);
            }
        });

        entriesCountItem = new ThinkValueItem(this, ITEM_ENTRIES_COUNT, getString(R.string.item_title_wrong_password_entries));
        entriesCountItem.setThinkItemClickListener(new AdsUmpCallback(this));
        String[] labels = getResources().getStringArray(R.array.wrong_password_entries_count);
        // The label is picked by the position of the saved count in entriesCountValues. If those
        // values were {2, 3, 5} and the count 3, index 1 would show the second label. The labels
        // array must be at least as long as entriesCountValues.
        entriesCountItem.setValue(labels[indexOfCount(config, config.getEntriesCount())]);

        List<ThinkItem> items = new ArrayList<>();
        items.add(enabledItem);
        items.add(entriesCountItem);
        ThinkList thinkList = findViewById(R.id.tlv_settings);
        thinkList.setAdapter(new ThinkItemAdapter(items));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every return, so leaving the screen any other way locks again.
        openedPermissionGuide = false;
        // Read again on each resume, because the guide may have turned the alerts on while this
        // screen was hidden.
        enabledItem.toggleButton.setToggleOn(BreakInAlertConfig.getInstance(this).isEnabled(), false);
    }

    @Override
    protected boolean shouldLockAfterLeaving() {
        return !openedPermissionGuide;
    }

    /** Position of the count among entriesCountValues, the first when it is not there. */
    static int indexOfCount(BreakInAlertConfig config, int count) {
        // A linear search, so with duplicate values the first match wins. A count not in the list
        // gives 0, so the first label is shown and checked.
        for (int i = 0; i < config.entriesCountValues.length; i++) {
            if (config.entriesCountValues[i] == count) {
                return i;
            }
        }
        return 0;
    }

    /** Chooses the number of wrong entries that takes the photo. */
    public static class ChooseEntriesAllowedCountDialogFragment extends ThinkDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            BreakInAlertConfig config = BreakInAlertConfig.getInstance(requireContext());
            // The same lookup as the row, so the checked entry matches the label on the settings
            // screen.
            int current = indexOfCount(config, config.getEntriesCount());
            String[] labels = getResources().getStringArray(R.array.wrong_password_entries_count);
            List<ThinkDialogFragment.ChoiceItem> choices = new ArrayList<>();
            for (int i = 0; i < labels.length; i++) {
                ThinkDialogFragment.ChoiceItem choice = new ThinkDialogFragment.ChoiceItem(labels[i]);
                choice.checked = i == current;
                choices.add(choice);
            }
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(requireContext());
            builder.setTitle(R.string.item_title_wrong_password_entries);
            builder.choiceItems = choices;
            // The listener is built with this fragment and handles the tapped position.
            builder.choiceClickListener = new WrongPasswordCountDialogListener(this);
            return builder.create();
        }
    }
}
