/*
 * Click handler whose int type chooses the action. Type 0 treats the target as a PhotoViewFragment
 * and removes it from its parent fragment manager. Any other type treats the target as a
 * ScanBigFilesActivity and shows its delete confirmation dialog.
 */
package app.ui.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fancy.lib.bigfiles.ui.activity.ScanBigFilesActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            default: {
                // The target must match the type; a mismatched pairing fails with
                // ClassCastException at this cast.
                ScanBigFilesActivity activity = (ScanBigFilesActivity)target;
                new ScanBigFilesActivity.ConfirmDeleteDialogFragment().showSafely(activity, "ConfirmDeleteDialogFragment");
                return;
            }
            // Case 0 has no body, so it falls out of the switch into the fragment removal below;
            // the default branch returns before reaching it.
            case 0: 
        }
        Fragment fragment = (PhotoViewFragment)target;
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        FragmentTransaction transaction = parentFragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }
}
