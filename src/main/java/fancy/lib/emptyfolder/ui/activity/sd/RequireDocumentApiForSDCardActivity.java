/*
 * Walks the user through granting persistent read and write access to the SD card through the
 * Storage Access Framework, using a non-cancelable dialog fragment and a chain of activity
 * results. onActivityResult routes by request code. Code 4, the return from the
 * enable-Documents-UI guide, opens the system app-details screen for com.android.documentsui under
 * code 1. Code 1 rechecks whether that package is enabled, then either reopens the guide or calls
 * recordRequestTimes, which starts the permission guide under code 3. Code 3 launches the system
 * tree picker under code 2, and code 2 checks that the picked tree is the root of the secondary
 * volume before saving it. State shared across steps lives in the "empty_folder" preferences: the
 * tree URL, a request counter and an optional guide video URL.
 */
package fancy.lib.emptyfolder.ui.activity.sd;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import action.UrlClickAction;

import fancy.lib.common.ui.activity.AppBaseActivity;

import com.applovin.impl.mediation.debugger.c_2;
import com.applovin.impl.sdk.b.g_2;
import fancysecurity.clean.battery.phonemaster.R;

import enums.IntEnumValues;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import logging.ExceptionReporter;

import sdcard.SdcardHelper;

import storage.StorageUtils;

import storageinfo.StorageVolumeInfo;

/**
 * UI request user to grant SD card access with Document API
 *
 * The process of request access is like below
 *
 * 1. Request user to enable the "Document UI" system app
 * 2. Request user use Document API for SD card to choose SD card as "Top Tree"
 * 3. Check "Top Tree" which user chose, to make sure it is the root of SD card
 */
public class RequireDocumentApiForSDCardActivity extends AppBaseActivity {

    /**
     * Logger for this activity, used for the missing-purpose error and for failures to open the
     * system settings screen.
     */
    public static final logging.Logger LOG = new logging.Logger("RequireDocumentApiForSDCardActivity");

    // Request to step 1
    private static final int REQUEST_CODE_CHECK_DOCUMENT_UI_ENABLED = 1;
    // Request to step 2
    private static final int REQUEST_CODE_CHOOSE_SDCARD_DOCUMENT_TREE = 2;

    /**
     * The times SD card permission has been requested on this device
     */
    private static final String KEY_REQUEST_SDCARD_PERMISSION_TIMES = "request_sdcard_permission_times";

    /**
     * Non-cancelable prompt hosted by this activity. Its text depends on a purpose and a state
     * passed through fragment arguments, so the same text is rebuilt after the fragment is
     * recreated.
     */
    public static class RequireSdcardPermissionDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment.HostedDialogFragment<RequireDocumentApiForSDCardActivity> {

        public static final int serialVersionUid = 0;

        /**
         * Stores purpose and state shifted down by one, as zero-based indexes that onCreateDialog
         * feeds back into IntEnumValues.values; for example state 3 is stored as 2. Both
         * parameters must therefore be at least 1. Cancelability is turned off on the fragment
         * here and again on the built dialog.
         */
        public static RequireSdcardPermissionDialog newInstance(int purpose, int state) {
            RequireSdcardPermissionDialog dialog = new RequireSdcardPermissionDialog();
            Bundle args = new Bundle();
            args.putInt("state", state - 1);
            args.putInt("purpose", purpose - 1);
            dialog.setArguments(args);

            dialog.setCancelable(false);
            return dialog;
        }

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            FragmentActivity activity = getActivity();
            // Recovers the values from the stored indexes; an index past the end of the returned
            // array throws ArrayIndexOutOfBoundsException.
            int purpose = IntEnumValues.values(2)[getArguments().getInt("purpose")];
            int state = IntEnumValues.values(3)[getArguments().getInt("state")];

            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(activity);

            // State 1 gets a plain title and message. Any other state builds the custom view,
            // which adds an icon and, when a URL is configured, a tappable guide link.
            if (state != 1) {
                // Use custom layout to provide video URL
                View customView = View.inflate(getActivity(), 2131558592, null);
                builder.customView = customView;

                builder.icon = AppCompatResources.getDrawable(activity, 2131231769);
                TextView titleTextView = customView.findViewById(R.id.tv_title);
                titleTextView.setText(purpose == 1 ? 2131952340 : 2131952358);

                TextView messageTextView = customView.findViewById(2131363476);
                int textResId;
                // Within this branch, state 2 has its own text and any higher state falls to the
                // default text.
                switch (state) {
                    case 1:
                        textResId = purpose == 1 ? 2131952907 : 2131952904;
                        break;
                    case 2:
                        textResId = 2131952905;
                        break;
                    default:
                        textResId = 2131952906;
                        break;
                }
                messageTextView.setText(textResId);
                messageTextView.setVisibility(View.VISIBLE);

                TextView howToTextView = customView.findViewById(2131363601);
                // The guide link appears only when a non-empty URL is stored under
                // sdcard_permission_guide_video_url in the empty_folder preferences. Otherwise the
                // view is hidden with GONE, so it takes no space.
                SharedPreferences prefs = getActivity().getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
                String url = prefs == null ? null : prefs.getString("sdcard_permission_guide_video_url", null);
                if (!TextUtils.isEmpty(url)) {
                    UrlClickAction clickAction = new UrlClickAction(this, url, 1);
                    // LinkMovementMethod routes taps on the text to clickable spans. The span set
                    // below covers the whole string, from 0 to its length.
                    howToTextView.setMovementMethod(LinkMovementMethod.getInstance());
                    SpannableString ss = new SpannableString(getString(2131953973));
                    ss.setSpan(new GuideVideoSpan(this, clickAction, ss), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    howToTextView.setText(ss);
                    howToTextView.setHighlightColor(ContextCompat.getColor(getContext(), 2131100670));
                    howToTextView.setVisibility(View.VISIBLE);
                } else {
                    howToTextView.setVisibility(View.GONE);
                }
            } else {
                builder.setTitle(purpose == 1 ? 2131952340 : 2131952358);

                int textResId;
                switch (state) {
                    case 1:
                        textResId = purpose == 1 ? 2131952907 : 2131952904;
                        break;
                    case 2:
                        textResId = 2131952905;
                        break;
                    default:
                        textResId = 2131952906;
                        break;
                }
                builder.setMessage(textResId);
            }

            // The positive button label depends on whether this is the first prompt (state 1, as
            // shown from onCreate) or a retry shown after the picker.
            int ok = state == 1 ? 2131951784 : 2131951785;
            builder.setPositiveButton(ok, new g_2(this, 6));

            String cancel = getString(R.string.cancel);
            c_2 cancelListener = new c_2(this, 9);
            builder.negativeButtonText = cancel;
            builder.negativeButtonListener = cancelListener;
            Dialog dialog = builder.create();
            // Cancelability is turned off again on the dialog itself, so neither the back key nor
            // a tap outside can dismiss it.
            dialog.setCancelable(false);
            return dialog;
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry a non-negative "usage" extra, which is mapped through
        // IntEnumValues.values(2) into the dialog's purpose. A missing extra defaults to -1 and
        // ends the activity at once.
        int purpose = getIntent().getIntExtra("usage", -1);
        if (purpose < 0) {
            LOG.error("No purpose set.", null);
            finish();
            return;
        }

        // The dialog is shown only on a fresh start. After recreation the fragment manager
        // restores the existing dialog fragment, so showing it again would stack a second copy.
        if (savedInstanceState == null) {
            RequireSdcardPermissionDialog dialogFragment = RequireSdcardPermissionDialog.newInstance(IntEnumValues.values(2)[purpose], 1);
            dialogFragment.showSafely(this, "dialog_tag_request_sdcard_permission");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_SDCARD_DOCUMENT_TREE) {
            if (resultCode == RESULT_OK) {
                // Note that: Even user chose some location, it doesn't prove it is a root of SD card, maybe user chose a child folder
                Uri treeUri = data.getData();
                if (treeUri == null) {
                    return;
                }

                // Check whether the chosen tree is the SD card root by creating a test file in it
                logging.Logger sdcardLog = SdcardHelper.log;
                // The second entry of the storage volume list is taken as the SD card path. A
                // randomly named file is created through the chosen tree and then looked up
                // directly under that path with java.io.File. Example: if the user picked a
                // subfolder of the card, the file lands inside that folder, secondaryPath + "/" +
                // name does not exist, and isRoot stays false.
                sdcardLog.debug("==>isSdcardRoot");
                ArrayList volumes = StorageUtils.getStorageVolumes();
                String secondaryPath;
                // With only one volume there is no SD card path to compare against, so the tree is
                // treated as not the root.
                if (volumes.size() > 1) {
                    secondaryPath = ((StorageVolumeInfo) volumes.get(1)).path;
                } else {
                    secondaryPath = null;
                }
                boolean isRoot = false;
                if (secondaryPath == null) {
                    sdcardLog.debug("No SecondaryExternalStorage");
                } else {
                    DocumentFile treeFile = DocumentFile.fromTreeUri(this, treeUri);
                    if (treeFile != null) {
                        // A random UUID name keeps the probe from matching a file that already
                        // exists at the card root.
                        String testFileName = UUID.randomUUID().toString() + ".txt";
                        DocumentFile testFile = null;
                        boolean createFailed = false;
                        // A SecurityException from createFile is reported and logged, and the tree
                        // is then treated as not the root.
                        try {
                            testFile = treeFile.createFile("text/plain", testFileName);
                        } catch (SecurityException e) {
                            ExceptionReporter.getInstance().report(e);
                            sdcardLog.error(null, e);
                            createFailed = true;
                        }
                        if (!createFailed) {
                            if (testFile != null && testFile.exists()) {
                                if (new File(secondaryPath + "/" + testFileName).exists()) {
                                    sdcardLog.debug("Is sdcard root: true");
                                    // The probe is deleted whichever way the check goes, so it is
                                    // not left on the card.
                                    testFile.delete();
                                    isRoot = true;
                                } else {
                                    sdcardLog.debug("Is sdcard root: false");
                                    testFile.delete();
                                }
                            } else {
                                sdcardLog.debug("documentFile is null or create file failed, isSdcardRoot is false");
                            }
                        }
                    }
                }

                if (!isRoot) {
                    // Not the SD card root, ask user to enter SD card root and choose again
                    RequireSdcardPermissionDialog dialogFragment = RequireSdcardPermissionDialog.newInstance(1, 3);
                    dialogFragment.showSafely(this, "dialog_tag_request_sdcard_permission");
                    return;
                }

                // Save Top Tree URL
                String topTreeUrl = treeUri.toString();
                // The tree URI is saved as the picker returned it, under sdcard_top_tree_url in
                // the empty_folder preferences.
                SharedPreferences prefs = getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putString("sdcard_top_tree_url", topTreeUrl);
                    editor.apply();
                }

                // A persistable grant keeps read and write access to the tree across app and
                // device restarts. Without it, the URI saved above would lose its access once the
                // temporary grant ends.
                getContentResolver().takePersistableUriPermission(treeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // RESULT_OK tells the caller that a checked root tree has been saved.
                setResult(RESULT_OK);
                finish();

            } else {
                // Notice user to enter SD card root and choose again
                RequireSdcardPermissionDialog dialogFragment = RequireSdcardPermissionDialog.newInstance(1, 2);
                dialogFragment.showSafely(this, "dialog_tag_request_sdcard_permission");
            }

        } else if (requestCode == REQUEST_CODE_CHECK_DOCUMENT_UI_ENABLED) {
            // This is the return from the app-details screen, so the code rereads whether
            // com.android.documentsui is enabled. If the package is not installed at all, the flag
            // stays false and the enable guide is shown again.
            PackageManager packageManager = getPackageManager();
            boolean isDocumentUiEnabled = false;
            try {
                ApplicationInfo ai = packageManager.getApplicationInfo("com.android.documentsui", 0);
                isDocumentUiEnabled = ai.enabled;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (isDocumentUiEnabled) {
                recordRequestTimes();

            } else {
                Intent intent = new Intent(this, HowToEnableDocumentUIActivity.class);
                // Request code 4 brings control back to the branch below once the guide closes.
                startActivityForResultSafely(this, intent, 4);
            }

        } else if (requestCode == 3) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivityForResultSafely(this, intent, REQUEST_CODE_CHOOSE_SDCARD_DOCUMENT_TREE);

        } else if (requestCode == 4) {
            // Only RESULT_OK from the enable-Documents-UI guide goes on. Any other result ends
            // this activity without calling setResult, so the caller sees the default canceled
            // result.
            if (resultCode == RESULT_OK) {

                boolean isDocumentUiFound = false;
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:com.android.documentsui");
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // startActivityForResult throws ActivityNotFoundException when no screen
                    // handles the settings intent. In that case the enable step is skipped and the
                    // flow goes straight to recordRequestTimes.
                    startActivityForResultSafely(this, intent, REQUEST_CODE_CHECK_DOCUMENT_UI_ENABLED);
                    isDocumentUiFound = true;
                } catch (ActivityNotFoundException e) {
                    LOG.error(null, e);
                }

                if (!isDocumentUiFound) {
                    recordRequestTimes();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Starts the document-permission guide under request code 3 with a custom transition, then
     * increments the request_sdcard_permission_times counter. A missing value counts from 0, so
     * the first call stores 1.
     */
    public final void recordRequestTimes() {
        Intent intent = new Intent(this, HowToEnableDocumentApiPermissionActivity.class);
        startActivityForResultSafely(this, intent, 3);
        overridePendingTransition(2130771999, 2130772000);

        SharedPreferences prefs = getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
        int requestTimes = prefs == null ? 0 : prefs.getInt(KEY_REQUEST_SDCARD_PERMISSION_TIMES, 0);

        requestTimes++;

        SharedPreferences pref = getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref == null ? null : pref.edit();
        if (editor != null) {
            editor.putInt(KEY_REQUEST_SDCARD_PERMISSION_TIMES, requestTimes);
            editor.apply();
        }
    }

    /**
     * Skips a null intent. Any exception from startActivityForResult, such as
     * ActivityNotFoundException, still reaches the caller.
     */
    public static void startActivityForResultSafely(ComponentActivity activity, Intent intent, int requestCode) {
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
