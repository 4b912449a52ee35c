/*
 * Closes one of two activities, or opens a permission guide from ScanJunkActivity's permission
 * dialog, depending on the action id given at construction. Id 0 finishes an
 * EmptyFolderSettingsActivity and id 1 a CommonAnimGuideEnableDialogActivity. Any other id treats
 * the target as an EnablePermissionDialogFragment. The guide is kept in the static
 * LockHelper.permissionGuide, so every listener shares it.
 */
package app.cleanui;

import android.view.View;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;

import fancy.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import fancy.lib.junkclean.ui.activity.ScanJunkActivity;

import ads.AdManager;
import app.monitor.LockHelper;
import guide.PermissionGuideManager;

public final class FinishOrGuideClickListener implements View.OnClickListener {

    // Selects which of the handlers below this listener runs
    public final int actionId;
    /**
     * Untyped; each case casts it to the type its id expects and throws ClassCastException on a
     * mismatch.
     */
    public final Object target;

    public FinishOrGuideClickListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        Object target = this.target;
        switch (i) {
            case 0:
                EmptyFolderSettingsActivity emptyFolderSettingsActivity = (EmptyFolderSettingsActivity)target;
                emptyFolderSettingsActivity.finish();
                return;
            case 1:
                ((CommonAnimGuideEnableDialogActivity)target).finish();
                return;
            default:
                // Every id other than 0 and 1 lands here, so an unknown id is handled as this
                // dialog case.
                ScanJunkActivity.EnablePermissionDialogFragment dialogFragment = (ScanJunkActivity.EnablePermissionDialogFragment)target;
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity)dialogFragment.getActivity();
                // getActivity() returns null once the fragment is detached, and then the click
                // does nothing.
                if (scanJunkActivity != null) {
                    // The guide is created once and reused
                    if (LockHelper.permissionGuide == null) {
                        LockHelper.permissionGuide = PermissionGuideManager.getInstance().createGuide(15);
                    }
                    LockHelper.permissionGuide.show(scanJunkActivity);
                    // getClass() here only throws if getInstance() returns null; markLeavingApp
                    // itself is called statically.
                    AdManager.getInstance().getClass();
                    AdManager.markLeavingApp();
                    // Set on the activity only after the guide has been shown, so the flag is
                    // never true unless show() returned.
                    scanJunkActivity.permissionGuideShown = true;
                    dialogFragment.D(scanJunkActivity);
                    return;
                }
        }
    }
}
