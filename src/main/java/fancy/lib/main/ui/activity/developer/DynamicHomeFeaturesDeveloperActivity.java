/*
 * Shows four rows read from the "main" preferences: two value rows showing the stored replace
 * count and replace time, and two switches that decide whether each applies. Tapping the count row
 * opens a number picker seeded with the stored count. Tapping the time row opens a list of four
 * fixed choices. A switch writes its boolean straight to the preferences and leaves the list as it
 * is. The pickers hand their result to listeners that receive the dialog fragment, which is hosted
 * by this activity.
 */
package fancy.lib.main.ui.activity.developer;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.developer.ReplaceIntervalDialogListener;
import app.developer.ReplaceTimeIntervalDialogListener;
import app.ui.handlers.PlayerControlsClickListener;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;
import presenter.BasePresenter;

/**
 * Developer screen of the dynamic home features: the debug overrides of how often a home feature
 * is replaced (a count and a time interval, each kept in the "main" preferences with a switch that
 * says whether it applies). A row opens its picker; a switch turns its override off.
 */
public class DynamicHomeFeaturesDeveloperActivity extends AppBaseActivity<BasePresenter> {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Row ids: the item click listener branches on the two value-row ids, and the toggle listener
     * branches on the two switch ids.
     */
    private static final int ID_REPLACE_INTERVAL = 1;
    private static final int ID_REPLACE_INTERVAL_ENABLED = 2;
    private static final int ID_REPLACE_TIME_INTERVAL = 3;
    private static final int ID_REPLACE_TIME_INTERVAL_ENABLED = 4;

    /**
     * A value row shows "Default" only while its key is absent from the preferences, so a stored 0
     * still shows as a number.
     */
    private static final String KEY_INTERVAL = "home_feature_debug_replace_interval";
    private static final String KEY_INTERVAL_ENABLED = "home_feature_debug_replace_interval_enabled";
    private static final String KEY_TIME_INTERVAL = "home_feature_debug_replace_time_interval";
    private static final String KEY_TIME_INTERVAL_ENABLED = "home_feature_debug_replace_time_interval_enabled";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Dynamic Home Features");
        configure.setBackListener(new PlayerControlsClickListener(this, 1));
        configure.apply();
        // The list is built once here and rebuilt later by calls to populateFeatureList; each
        // rebuild gets a new adapter.
        populateFeatureList();
    }

    /** Rebuilds the list from the stored overrides; the pickers call it after saving. */
    public void populateFeatureList() {
        SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        ThinkItem.OnItemClickListener clickListener = new ThinkItem.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                if (id == ID_REPLACE_INTERVAL) {
                    ReplaceIntervalDialogFragment fragment = new ReplaceIntervalDialogFragment();
                    Bundle args = new Bundle();
                    // If no count was ever stored, the picker starts at 1, its minimum, even
                    // though the row itself shows "Default".
                    args.putInt("currentInterval", getSharedPreferences("main", MODE_PRIVATE).getInt(KEY_INTERVAL, 1));
                    fragment.setArguments(args);
                    fragment.showSafely(DynamicHomeFeaturesDeveloperActivity.this, "ReplaceIntervalDialogFragment");
                } else if (id == ID_REPLACE_TIME_INTERVAL) {
                    // The time picker gets no arguments, so nothing in its list marks the interval
                    // stored now.
                    new ReplaceTimeIntervalDialogFragment().showSafely(DynamicHomeFeaturesDeveloperActivity.this,
                            "ReplaceTimeIntervalDialogFragment");
                }
            }
        };
        ThinkListItem.ItemClickListener toggleListener = new ThinkListItem.ItemClickListener() {
            @Override
            public void onToggleChanged(int id, boolean isOn) {
                // Only the two switches use this listener, so any id other than the count switch
                // maps to the time switch's key.
                String key = id == ID_REPLACE_INTERVAL_ENABLED ? KEY_INTERVAL_ENABLED : KEY_TIME_INTERVAL_ENABLED;
                getSharedPreferences("main", MODE_PRIVATE).edit().putBoolean(key, isOn).apply();
            }
        };

        ArrayList<ThinkItem> items = new ArrayList<>();
        ThinkValueItem intervalItem = new ThinkValueItem(this, ID_REPLACE_INTERVAL, "Replace Interval (Times)");
        // Reads the count as an int; a stored 5, for example, shows as "5".
        intervalItem.setValue(prefs.contains(KEY_INTERVAL) ? String.valueOf(prefs.getInt(KEY_INTERVAL, 0)) : "Default");
        intervalItem.setThinkItemClickListener(clickListener);
        items.add(intervalItem);
        ThinkListItem intervalEnabled = new ThinkListItem(this, ID_REPLACE_INTERVAL_ENABLED, "Use Replace Interval",
                prefs.getBoolean(KEY_INTERVAL_ENABLED, false));
        intervalEnabled.setToggleButtonClickListener(toggleListener);
        items.add(intervalEnabled);

        ThinkValueItem timeItem = new ThinkValueItem(this, ID_REPLACE_TIME_INTERVAL, "Replace Time Interval");
        // The time interval is stored as a long of milliseconds and is shown through
        // formatInterval.
        timeItem.setValue(prefs.contains(KEY_TIME_INTERVAL)
                ? formatInterval(prefs.getLong(KEY_TIME_INTERVAL, 0L)) : "Default");
        timeItem.setThinkItemClickListener(clickListener);
        items.add(timeItem);
        ThinkListItem timeEnabled = new ThinkListItem(this, ID_REPLACE_TIME_INTERVAL_ENABLED, "Use Replace Time Interval",
                prefs.getBoolean(KEY_TIME_INTERVAL_ENABLED, false));
        timeEnabled.setToggleButtonClickListener(toggleListener);
        items.add(timeEnabled);

        ThinkList list = findViewById(R.id.tl_main);
        list.setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * Truncates to whole hours from one hour up and to whole minutes below that. For example,
     * 300000 gives "5 min", 5400000 (90 minutes) gives "1 h", 86400000 gives "24 h", and anything
     * under 60000 gives "0 min".
     */
    private static String formatInterval(long millis) {
        if (millis >= 3600000L) {
            return (millis / 3600000L) + " h";
        }
        return (millis / 60000L) + " min";
    }

    /** Picks how many times (1 to 100) a home feature shows before it is replaced. */
    public static class ReplaceIntervalDialogFragment extends ThinkDialogFragment.HostedDialogFragment<DynamicHomeFeaturesDeveloperActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Without a host activity no views can be built, so the base class's fallback dialog
            // is returned instead.
            if (getActivity() == null) {
                return createFallbackDialog();
            }
            ViewGroup container = new FrameLayout(getActivity());
            NumberPicker numberPicker = new NumberPicker(getActivity());
            numberPicker.setMinValue(1);
            numberPicker.setMaxValue(100);
            // With wrapping off, the wheel stops at 1 and 100 instead of cycling, and NumberPicker
            // clamps any stored count outside that range.
            numberPicker.setWrapSelectorWheel(false);
            Bundle arguments = getArguments();
            // Missing arguments, or a missing "currentInterval" key, start the picker at 1.
            numberPicker.setValue(arguments == null ? 1 : arguments.getInt("currentInterval", 1));
            // -2 is WRAP_CONTENT for both sizes, and gravity 1 is Gravity.CENTER_HORIZONTAL, which
            // centres the picker in its frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 1;
            numberPicker.setLayoutParams(layoutParams);
            container.addView(numberPicker);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Replace Interval";
            builder.contentView = container;
            builder.setNegativeButton(R.string.cancel, null);
            // The save handler gets this fragment and the picker so it can read the value chosen
            // when the button is pressed.
            builder.setPositiveButton(R.string.save, new ReplaceIntervalDialogListener(this, numberPicker), true);
            return builder.create();
        }
    }

    /** Offers the four replace time intervals, in the order ReplaceTimeIntervalDialogListener reads them. */
    public static class ReplaceTimeIntervalDialogFragment extends ThinkDialogFragment.HostedDialogFragment<DynamicHomeFeaturesDeveloperActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Each tap is reported by its position in this list, so adding, removing or reordering
            // entries changes which interval a tap saves.
            ArrayList<ThinkDialogFragment.ListItem> items = new ArrayList<>();
            items.add(new ThinkDialogFragment.ListItem("1 Minute"));
            items.add(new ThinkDialogFragment.ListItem("5 Minutes"));
            items.add(new ThinkDialogFragment.ListItem("1 Hour"));
            items.add(new ThinkDialogFragment.ListItem("1 Day"));

            // No buttons are set, so picking an entry is the only action; the dialog is otherwise
            // dismissed without saving.
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Replace Time Interval";
            builder.items = items;
            builder.itemClickListener = new ReplaceTimeIntervalDialogListener(this);
            return builder.create();
        }
    }
}
