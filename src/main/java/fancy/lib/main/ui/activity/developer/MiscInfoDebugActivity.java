/*
 * onCreate first shows the Firebase installation id and push token that are already saved. It
 * builds every row through updateDebugInfo and only then asks Firebase for the current values. The
 * two handlers receive this activity, which exposes the id, the token and their rows as public
 * fields. updateDebugInfo rebuilds the list from storage and from those two fields, so values set
 * in the fields survive a rebuild. The version-code and launch-count rows open dialog fragments
 * hosted by this activity.
 */
package fancy.lib.main.ui.activity.developer;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.Formatter;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.developer.FcmTokenHandler;
import app.developer.FirebaseIdHandler;
import app.developer.LaunchTimesResetListener;
import app.developer.VersionCodeDialogShowListener;
import app.listeners2.SimpleClickListener;
import app.monitor.TemperatureUnitProvider;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkKeyValueItem;
import listitem.ThinkValueItem;
import logging.Logger;
import monitor.ProcessMonitor;
import presenter.BasePresenter;
import push.PushProfile;
import storage.StorageSizeUtils;

/**
 * Developer screen of what the start recorded: versions, install time and source, launches,
 * process lifetimes, the Firebase installation id, the push token and the storage total. The
 * fresh-install version code and the launch count can be changed here.
 */
public class MiscInfoDebugActivity extends AppBaseActivity<BasePresenter> {
    public static final Logger LOG = new Logger("MiscInfoDebugActivity");
    /**
     * Ids of the two tappable rows; itemClickListener tells the rows apart by them.
     */
    private static final int ID_FRESH_INSTALL_VERSION_CODE = 1;
    private static final int ID_LAUNCH_TIMES = 2;

    /**
     * Starts as the token saved in the push store; each rebuild shows it as the push row's
     * comment.
     */
    public String fcmToken;
    /**
     * Replaced by every updateDebugInfo call, so it refers to the row in the current adapter.
     */
    public ThinkItem fcmTokenItem;
    /**
     * Starts as the id cached in the "main" preferences; each rebuild shows it as the installation
     * row's comment.
     */
    public String firebaseInstallationId;
    public ThinkItem firebaseIdItem;

    /**
     * One listener, created with the activity, serves both tappable rows across every rebuild.
     */
    private final ThinkItem.OnItemClickListener itemClickListener = new ThinkItem.OnItemClickListener() {
        @Override
        public void onItemClick(int position, int id) {
            if (id == ID_FRESH_INSTALL_VERSION_CODE) {
                new VersionCodeDialogFragment().showSafely(MiscInfoDebugActivity.this, "VersionCodeDialogFragment");
            } else if (id == ID_LAUNCH_TIMES) {
                new LaunchTimesDialogFragment().showSafely(MiscInfoDebugActivity.this, "LaunchTimesDialogFragment");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Misc Info");
        configure.setBackListener(new SimpleClickListener(this, 1));
        configure.apply();

        SharedPreferences main = getSharedPreferences("main", MODE_PRIVATE);
        // Null if no id was ever cached; the row then has no comment until Firebase answers.
        firebaseInstallationId = main.getString("firebase_installation_id", null);
        fcmToken = PushProfile.CONFIG_STORE.getString(this, "push_token", null);
        updateDebugInfo();
        // Both answers land on the rows made above, so they are asked for only now.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new FirebaseIdHandler(this));
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenHandler(this));
    }

    /** Builds the rows again from what is stored now. */
    public void updateDebugInfo() {
        SharedPreferences main = getSharedPreferences("main", MODE_PRIVATE);
        // 0 when no install time is stored, which shows as "Unknown".
        long installTime = main.getLong("install_time", 0L);
        ArrayList<ThinkItem> items = new ArrayList<>();
        items.add(new ThinkKeyValueItem(this, "Version Code", String.valueOf(TemperatureUnitProvider.getVersionCode(this))));
        ThinkValueItem freshInstall = new ThinkValueItem(this, ID_FRESH_INSTALL_VERSION_CODE, "Fresh Install Version Code");
        // getAll() returns the stored object whatever its type. When the key was never written,
        // String.valueOf gets null and the row shows "null".
        freshInstall.setValue(String.valueOf(main.getAll().get("fresh_install_version_code")));
        freshInstall.setThinkItemClickListener(itemClickListener);
        items.add(freshInstall);
        items.add(new ThinkKeyValueItem(this, "Install Time",
                installTime > 0 ? DateFormat.getDateTimeInstance().format(new Date(installTime)) : "Unknown"));
        // Null when no promotion source is stored.
        items.add(new ThinkKeyValueItem(this, "Promotion Source", main.getString("promotion_source", null)));
        ThinkValueItem launchTimes = new ThinkValueItem(this, ID_LAUNCH_TIMES, "Launch Times");
        launchTimes.setValue(String.valueOf(TemperatureUnitProvider.getLaunchTimes(this)));
        launchTimes.setThinkItemClickListener(itemClickListener);
        items.add(launchTimes);
        items.add(new ThinkKeyValueItem(this, "Process Start Count",
                String.valueOf(ProcessMonitor.configStore.getLong(this, "process_start_count", 0L))));
        items.add(new ThinkKeyValueItem(this, "Last Process Alive (s)",
                String.valueOf(ProcessMonitor.configStore.getLong(this, "last_process_alive_duration", 0L) / 1000L)));
        // The value is left null; the id itself goes in the comment line below the title.
        firebaseIdItem = new ThinkKeyValueItem(this, "Firebase Installation Id", null);
        firebaseIdItem.setComment(firebaseInstallationId);
        items.add(firebaseIdItem);
        fcmTokenItem = new ThinkKeyValueItem(this, "Push Token", null);
        fcmTokenItem.setComment(fcmToken);
        items.add(fcmTokenItem);
        // Formats the static totalSize as it stands when the list is built, in units such as MB or
        // GB.
        items.add(new ThinkKeyValueItem(this, "Total Storage", Formatter.formatFileSize(this, StorageSizeUtils.totalSize)));
        ThinkList list = findViewById(R.id.tl_main);
        list.setAdapter(new ThinkItemAdapter(items));
    }

    /** Resets the launch count to 0 or adds one to it. */
    public static class LaunchTimesDialogFragment extends ThinkDialogFragment.HostedDialogFragment<MiscInfoDebugActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle("Launch Times");
            // Two entries in this order: "Reset to 0" first and "Increase by 1" second. The
            // listener is handed this fragment.
            builder.items = new ArrayList<>(Arrays.asList(new ThinkDialogFragment.ListItem("Reset to 0"),
                    new ThinkDialogFragment.ListItem("Increase by 1")));
            builder.itemClickListener = new LaunchTimesResetListener(this);
            return builder.create();
        }
    }

    /** Sets the version code the app counts as first installed. */
    public static class VersionCodeDialogFragment extends ThinkDialogFragment.HostedDialogFragment<MiscInfoDebugActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            MaterialEditText editText = new MaterialEditText(getActivity());
            // The signed flag lets a minus sign be typed, so negative version codes can be
            // entered.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            editText.setSingleLine(true);
            editText.setHint("Fresh Install Version Code");
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle("Fresh Install Version Code");
            builder.contentView = editText;
            // The button's own handler is set once the dialog shows, so that bad input keeps it open.
            builder.setPositiveButton(R.string.save, null);
            builder.setNegativeButton(R.string.cancel, null);
            AlertDialog dialog = builder.create();
            // The show listener gets the dialog, the text field and this fragment, because the
            // positive button only exists once the dialog is shown.
            dialog.setOnShowListener(new VersionCodeDialogShowListener(dialog, editText, this));
            return dialog;
        }
    }
}
