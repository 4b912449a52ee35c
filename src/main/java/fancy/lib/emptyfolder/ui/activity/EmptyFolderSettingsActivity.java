/*
 * Keeps one switch, saved as need_to_scan_android_folder_v2 in the empty_folder preferences, and
 * hands its clicks to EmptyFolderSettingsListener. The folder grant comes back through
 * onActivityResult: an OK result with a URI keeps read and write access to it across restarts. On
 * API 30 and up, the switch and the preference are then turned off if access is still missing. The
 * dialog fragment offers two buttons, one to open the folder picker and one to go to the
 * permission guide, and it cannot be dismissed without a choice.
 */
package fancy.lib.emptyfolder.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.cleanui.EmptyFolderSettingsListener;
import app.cleanui.FinishOrGuideClickListener;
import app.cleanui.OpenDocumentTreeClickListener;
import app.cleanui.PermissionGuideClickListener;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import listitem.ThinkItemAdapter;
import presenter.BasePresenter2;
import utils.BitmapUtils;

/**
 * Empty folder settings: whether the scan also looks into Android/data, which needs the user to
 * grant that folder from Android 11.
 */
public class EmptyFolderSettingsActivity extends AppBaseActivity<BasePresenter2> {
    /**
     * Id of the switch in the list.
     */
    public static final int ITEM_SCAN_ANDROID_FOLDER = 11;
    /**
     * Only this request code is handled below; other results stop after super.
     */
    public static final int REQUEST_ANDROID_DATA = 43;
    public ThinkListItem scanAndroidFolderToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_folder_settings);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.settings);
        configure.setBackClickListener(new FinishOrGuideClickListener(this, 0));
        configure.apply();
        // False when the key has never been written.
        boolean scanAndroidFolder = getSharedPreferences("empty_folder", MODE_PRIVATE)
                .getBoolean("need_to_scan_android_folder_v2", false);
        scanAndroidFolderToggle = new ThinkListItem(this, ITEM_SCAN_ANDROID_FOLDER,
                getString(R.string.item_scan_android_folder), scanAndroidFolder);
        scanAndroidFolderToggle.setToggleButtonClickListener(new EmptyFolderSettingsListener(this));
        ArrayList items = new ArrayList<>();
        items.add(scanAndroidFolderToggle);
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ANDROID_DATA) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // A persistable grant survives process and device restarts, so the picker need not be
            // shown again each time.
            getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Without the folder the switch goes back off, as the scan could not look into it.
        if (Build.VERSION.SDK_INT >= 30 && !BitmapUtils.hasAndroidDataAccess(this)) {
            scanAndroidFolderToggle.setToggleButtonStatus(false);
            getSharedPreferences("empty_folder", MODE_PRIVATE).edit()
                    .putBoolean("need_to_scan_android_folder_v2", false).apply();
        }
    }

    /** Asks the user to grant Android/data, so the scan can look into it. */
    public static class RequireDocumentApiForAndroidDataDialogFragment extends ThinkDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_junk_access, null);
            ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.dialog_message_require_android_data);
            view.findViewById(R.id.btn_positive).setOnClickListener(new OpenDocumentTreeClickListener(this, 0));
            view.findViewById(R.id.btn_negative).setOnClickListener(new PermissionGuideClickListener(this, 0));
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.item_scan_android_folder);
            builder.customView = view;
            // Back and outside taps are ignored, so the user must press one of the two buttons.
            setCancelable(false);
            return builder.create();
        }
    }
}
