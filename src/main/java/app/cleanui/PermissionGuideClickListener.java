/*
 * Handles buttons in three places, chosen by the action id: declining Android/data access on the
 * empty-folder settings screen, asking for Android/data access from the junk scan screen, and
 * confirming close-all-tabs in the browser tab manager. The decline path turns the option off both
 * on screen and in the "empty_folder" preferences. The access path branches on API level. The tab
 * path dismisses the sheet before the presenter closes every tab.
 */
package app.cleanui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.View;


import com.welvelix.common.permissionguide.activity.DataDocumentGuideDialogActivity;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import ads.AdManager;
import app.browser.view.ProgressView;
import app.monitor.LockHelper;
import docs.DocumentNode;
import docs.DocumentTree;
import fancy.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import fancy.lib.junkclean.ui.activity.ScanJunkActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;

import logging.Logger;

/**
 * actionId 0 expects a RequireDocumentApiForAndroidDataDialogFragment, 2 an
 * AskForUsageAccessDialogFragment, and any other value a
 * WebBrowserManageTabActivity.CloseAllTabsSheet. Each cast throws ClassCastException on a
 * mismatch.
 */
public final class PermissionGuideClickListener implements View.OnClickListener {

    // Selects which of the handlers below this listener runs
    public final int actionId;
    /**
     * Untyped; the case chosen by actionId decides which cast applies.
     */
    public final Object target;

    public PermissionGuideClickListener(Object obj, int actionId) {
        this.actionId = actionId;
        this.target = obj;
    }
    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        // Used by case 0 only. It stays null if getSharedPreferences returns null, and then the
        // write is skipped.
        SharedPreferences.Editor editor = null;
        Object target = this.target;
        switch (i) {
            case 0:
                EmptyFolderSettingsActivity.RequireDocumentApiForAndroidDataDialogFragment dialogFragment = (EmptyFolderSettingsActivity.RequireDocumentApiForAndroidDataDialogFragment)target;
                EmptyFolderSettingsActivity emptyFolderSettingsActivity = (EmptyFolderSettingsActivity)dialogFragment.getActivity();
                if (emptyFolderSettingsActivity != null) {
                    // The visible switch and the stored flag both go back to false, so declining
                    // leaves the option off. The last_scan_folder_time that was zeroed when the
                    // switch was turned on stays at zero.
                    emptyFolderSettingsActivity.scanAndroidFolderToggle.setToggleButtonStatus(false);
                    SharedPreferences sharedPreferences = emptyFolderSettingsActivity.getSharedPreferences("empty_folder", 0);
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("need_to_scan_android_folder_v2", false);
                        editor.apply();
                    }
                    // Reached only with an attached activity; a detached fragment returns without
                    // touching the switch or preferences.
                    dialogFragment.D(emptyFolderSettingsActivity);
                }
                return;
            // Action 1 (a media3 player control view internal) waits in src/pending/sdk-cases.
            case 2:
                ScanJunkActivity.AskForUsageAccessDialogFragment junkDialogFragment = (ScanJunkActivity.AskForUsageAccessDialogFragment)target;
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity)junkDialogFragment.getActivity();
                if (scanJunkActivity != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 31, LockHelper.requestAndroidDataAccess handles the request and
                    // dataAccessRequested is set. On API 30 and below, the document-tree picker is
                    // used instead.
                    if (sdkInt >= 31) {
                        LockHelper.requestAndroidDataAccess(scanJunkActivity);
                        scanJunkActivity.dataAccessRequested = true;
                    } else {
                        // Ask for access to the Android/data tree
                        DocumentNode documentNode = DocumentTree.fromUri(scanJunkActivity, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        intent.addFlags(195);
                        if (sdkInt >= 26) {
                            intent.putExtra("android.provider.extra.INITIAL_URI", documentNode.uri);
                        }
                        try {
                            // The result returns to ScanJunkActivity with request code 102, which
                            // is distinct from the 43 used on the empty-folder screen.
                            scanJunkActivity.startActivityForResult(intent, 102);
                            AdManager.getInstance().getClass();
                            // Marked only after startActivityForResult returned without throwing;
                            // a failed launch skips it and the guide activity.
                            AdManager.markLeavingApp();
                            Intent intent2 = new Intent(scanJunkActivity, DataDocumentGuideDialogActivity.class);
                            intent2.addFlags(268435456);
                            scanJunkActivity.startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                            // Logged through ScanJunkActivity's logger; the dialog is still passed
                            // to D afterwards.
                            Logger logger = ScanJunkActivity.LOGGER;
                            logger.error(null, e);
                        }
                    }
                    // Reached from both API branches, so the dialog is handed to D whichever way
                    // access was requested.
                    junkDialogFragment.D(scanJunkActivity);
                    return;
                }
                return;
            default:
                // Every id other than 0 and 2 comes here, 1 included.
                WebBrowserManageTabActivity.CloseAllTabsSheet tabDialogFragment = (WebBrowserManageTabActivity.CloseAllTabsSheet)target;
                // Declared as PresentableBaseActivity to reach presenterDelegate; the cast still
                // requires a WebBrowserManageTabActivity.
                PresentableBaseActivity webBrowserManageTabActivity = (WebBrowserManageTabActivity)tabDialogFragment.getActivity();
                if (webBrowserManageTabActivity != null) {
                    // The sheet is dismissed first, and only then does the presenter close the
                    // tabs.
                    tabDialogFragment.dismissSafely(webBrowserManageTabActivity);
                    ((ProgressView)webBrowserManageTabActivity.presenterDelegate.getPresenter()).closeAllTabs();
                    return;
                }
                return;
        }
    }
}
