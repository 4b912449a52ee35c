/*
 * Click listener with two behaviours picked by kind: 0 asks the clipboard manager's presenter to
 * perform its action, and any other value opens the recent apps screen from the battery info
 * screen.
 */
package app.clipboard.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import contract.ClipManager;

import fancy.lib.batteryinfo.ui.activity.BatteryInfoMainActivity;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.recentapp.ui.activity.RecentAppMainActivity;

public final class ActivityNavigationClickListener implements View.OnClickListener {
        public final int kind;
        public final AppBaseActivity activity;

        public ActivityNavigationClickListener(AppBaseActivity obj, int kind) {
                this.kind = kind;
                this.activity = obj;
        }

        @Override
        public final void onClick(View view) {
                switch (kind) {
                        case 0: {
                            AppBaseActivity activity = this.activity;
                            ClipboardManagerActivity clipboardManagerActivity = (ClipboardManagerActivity) activity;
                            // The presenter is fetched from the activity's delegate on every
                            // click, so it is whatever presenter is attached at that moment; it
                            // must implement ClipManager or the cast fails.
                            ClipManager clipManager = (ClipManager) clipboardManagerActivity.presenterDelegate.getPresenter();
                            clipManager.performAction();
                            break;
                        }
                        default: {
                            AppBaseActivity activity = this.activity;
                            BatteryInfoMainActivity batteryInfoMainActivity = (BatteryInfoMainActivity) activity;
                            // The new screen is started on top of the battery info activity, which
                            // is not finished.
                            batteryInfoMainActivity.startActivity(new Intent((Context) batteryInfoMainActivity, RecentAppMainActivity.class));
                            break;
                        }
                }
        }
}
