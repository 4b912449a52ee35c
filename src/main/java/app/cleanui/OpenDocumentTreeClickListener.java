/*
 * Either starts the system folder picker for Android/data from
 * RequireDocumentApiForAndroidDataDialogFragment or finishes a NetworkTrafficMainActivity,
 * depending on the action id. The picker path builds the tree URI through DocumentTree.fromUri and
 * launches ACTION_OPEN_DOCUMENT_TREE for a result. It then starts DataDocumentGuideDialogActivity
 * and finally passes the activity to the fragment's D.
 */
package app.cleanui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.welvelix.common.permissionguide.activity.DataDocumentGuideDialogActivity;

import docs.DocumentNode;
import docs.DocumentTree;
import fancy.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import fancy.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;

public final class OpenDocumentTreeClickListener implements View.OnClickListener {

    // Selects which of the handlers below this listener runs
    public final int actionId;
    /**
     * Cast per case: a dialog fragment for id 0, a NetworkTrafficMainActivity for any other id.
     */
    public final Object target;

    public OpenDocumentTreeClickListener(Object obj, int actionId) {
        this.actionId = actionId;
        this.target = obj;
    }
    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        Object target = this.target;
        switch (i) {
            case 0:
                EmptyFolderSettingsActivity.RequireDocumentApiForAndroidDataDialogFragment dialogFragment = (EmptyFolderSettingsActivity.RequireDocumentApiForAndroidDataDialogFragment)target;
                EmptyFolderSettingsActivity emptyFolderSettingsActivity = (EmptyFolderSettingsActivity)dialogFragment.getActivity();
                // A detached fragment yields null here; the click then returns without starting
                // anything.
                if (emptyFolderSettingsActivity != null) {
                    // Ask for access to the Android/data tree
                    DocumentNode documentNode = DocumentTree.fromUri(emptyFolderSettingsActivity, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    intent.addFlags(195);
                    // EXTRA_INITIAL_URI exists from API 26; on older releases the picker opens at
                    // its own default location.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.putExtra("android.provider.extra.INITIAL_URI", documentNode.uri);
                    }
                    try {
                        // The result comes back to the activity's onActivityResult with request
                        // code 43. Both starts share one try block, so if the picker cannot be
                        // resolved, the guide activity is not started either.
                        emptyFolderSettingsActivity.startActivityForResult(intent, 43);
                        Intent intent2 = new Intent(emptyFolderSettingsActivity, DataDocumentGuideDialogActivity.class);
                        intent2.addFlags(268435456);
                        emptyFolderSettingsActivity.startActivity(intent2);
                    } catch (ActivityNotFoundException e) {
                        // The exception is only printed; the dialog is still passed to D below.
                        e.printStackTrace();
                    }
                    dialogFragment.D(emptyFolderSettingsActivity);
                    return;
                }
                return;
            // Any id other than 0 comes here, so the target must then be a
            // NetworkTrafficMainActivity.
            default:
                NetworkTrafficMainActivity networkTrafficMainActivity = (NetworkTrafficMainActivity)target;
                networkTrafficMainActivity.finish();
                return;
        }
    }
}
