/*
 * Dispatches a click to one of three targets chosen by type: the lock-type chooser dialog for 0,
 * an expandable list group header for 1, and the antivirus agreement activity for every other
 * value. Each branch casts target to the class it needs, so the constructor's pair must match.
 */
package app.applock.listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import expandable.adapter.ExpandableAdapter;

import fancy.lib.antivirus.ui.activity.AntivirusAgreementActivity;
import fancy.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import fancy.lib.applock.ui.activity.AppLockSettingsActivity;

import viewholders.GroupViewHolder;

public final class MultiActionClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiActionClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                AppLockSettingsActivity.ChooseLockTypeDialogFragment dialog = (AppLockSettingsActivity.ChooseLockTypeDialogFragment) target;
                dialog.dismiss();
                AppLockSettingsActivity act = (AppLockSettingsActivity) dialog.getActivity();
                // The dialog is dismissed first, and lock type 2 is applied only while it is still
                // attached to its settings activity.
                if (act != null) {
                    AppLockSettingsActivity.onLockTypeChosen(act, 2);
                }
                break;
            }
            case 1: {
                GroupViewHolder holder = (GroupViewHolder) target;
                ExpandableAdapter adapter = holder.adapter;
                int position = holder.getGroupPosition();
                // -1 means the holder maps to no group, so the click is ignored. toggleGroup's
                // result picks the callback: true reports expand, false reports collapse.
                if (position != -1) {
                    if (adapter.toggleGroup(adapter.getGroup(position))) {
                        holder.expandListener.onExpand();
                    } else {
                        holder.expandListener.onCollapse();
                    }
                }
                break;
            }
            default: {
                AntivirusAgreementActivity activity = (AntivirusAgreementActivity) target;
                int newValue = AntivirusAgreementActivity.initState;
                // Mode 0 is MODE_PRIVATE. The flag is stored with apply, which writes
                // asynchronously, before the scan screen is started and this activity is finished.
                SharedPreferences preferences = activity.getSharedPreferences("antivirus", 0);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putBoolean("antivirus_agreement_agreed", true);
                    editor.apply();
                }
                activity.startActivity(new Intent(activity, PrepareScanVirusActivity.class));
                activity.finish();
                break;
            }
        }
    }
}
