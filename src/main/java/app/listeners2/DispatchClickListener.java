/*
 * One click handler shared by three owners and chosen by the kind given at construction. Kind 0
 * closes AboutActivity, and kind 1 flips LockingView's random-keyboard menu item. Any other kind
 * opens the recent-app duration sheet. The owner must have the type its kind expects, or the cast
 * throws ClassCastException.
 */
package app.listeners2;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import fancy.lib.applock.ui.view.LockingView;
import fancy.lib.main.ui.activity.AboutActivity;
import fancy.lib.recentapp.ui.activity.RecentAppMainActivity;

import app.sheet.RecentAppDurationSheet;

import recent.RecentAppsFragment;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DispatchClickListener(Object obj, int i) {
        kind = i;
        owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        Object obj = owner;
        switch (i) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) obj;
                int initialValue = AboutActivity.initialValue;
                aboutActivity.finish();
                return;
            case 1:
                LockingView lockingView = (LockingView) obj;
                boolean isChecked = lockingView.randomKeyboardMenuItem.checkBox.isChecked();
                // The checkbox is inverted, and the callback is then told the state read back from
                // the checkbox after setMenuChecked.
                lockingView.randomKeyboardMenuItem.setMenuChecked(!isChecked);
                lockingView.callback.onMenuItemCheckChanged(5, lockingView.randomKeyboardMenuItem.checkBox.isChecked());
                PopupWindow popupWindow = lockingView.titleBar.popupWindow;
                // The title bar's popup may be null, so it is closed only when present.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            default:
                FragmentActivity activity = ((RecentAppsFragment) obj).getActivity();
                // The sheet is shown only when the fragment is hosted by RecentAppMainActivity; a
                // detached fragment or another host gets nothing.
                if (activity instanceof RecentAppMainActivity) {
                    RecentAppMainActivity recentAppMainActivity = (RecentAppMainActivity) activity;
                    RecentAppDurationSheet sheet = new RecentAppDurationSheet();
                    Bundle bundle = new Bundle();
                    bundle.putInt("sddf:duration_usage", 2);
                    sheet.setArguments(bundle);
                    sheet.showSafely(recentAppMainActivity, "StatisticsDurationDialogFragment");
                    return;
                }
                return;
        }
    }
}
