/*
 * Serves two screens through one object. Clicks in the settings list are routed by item id to the
 * matching screen or dialog. The action button of a browser message bar undoes pending bookmark
 * removals. The activity passed in must fit the path used: id 101 needs a SettingsActivity, and
 * onActionClick needs a WebBrowserBookmarkActivity whose presenter is a BookmarkView, or the cast
 * throws.
 */
package app.listeners2;

import android.content.Intent;

import fancy.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.main.ui.activity.AboutActivity;
import fancy.lib.main.ui.activity.ChooseLanguageActivity;
import fancy.lib.main.ui.activity.NotificationSettingActivity;
import fancy.lib.main.ui.activity.PrivacyActivity;
import fancy.lib.main.ui.activity.SettingsActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;
import fancy.lib.securebrowser.ui.view.BrowserMessageBar;

import app.browser.view.BookmarkView;

import listitem.ThinkItem;

public final class SettingsMenuActionListener implements ThinkItem.LockResultListener, BrowserMessageBar.Callback {
    public final AppBaseActivity activity;

    public SettingsMenuActionListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, int id) {
        int flag = SettingsActivity.defaultFlag;
        // Ids 4, 5 and 6 open the notification, antivirus and browser settings screens. Ids 101 to
        // 104 open the temperature unit dialog and the language, privacy and about screens. Any
        // other id does nothing, and the position argument is never read.
        if(id != 4) {
            if(id != 5) {
                if(id != 6) {
                    switch (id) {
                        case 101:
                            // This cast is reached only for id 101, so other activities can use
                            // this listener as long as they never produce that id.
                            new SettingsActivity.TemperatureUnitDialog().showSafely((SettingsActivity)this.activity, "TemperatureUnitDialogFragment");
                            break;
                        case 102:
                            this.activity.startActivity(new Intent(this.activity, ChooseLanguageActivity.class));
                            break;
                        case 103:
                            this.activity.startActivity(new Intent(this.activity, PrivacyActivity.class));
                            break;
                        case 104:
                            this.activity.startActivity(new Intent(this.activity, AboutActivity.class));
                    }
                } else {
                    this.activity.startActivity(new Intent(this.activity, WebBrowserSettingsActivity.class));
                }
            } else {
                this.activity.startActivity(new Intent(this.activity, AntivirusSettingsActivity.class));
            }
        } else {
            this.activity.startActivity(new Intent(this.activity, NotificationSettingActivity.class));
        }

    }

    @Override
    public void onActionClick() {
        // Both casts are unchecked; a bookmark screen whose presenter is not a BookmarkView throws
        // ClassCastException when the action is clicked.
        WebBrowserBookmarkActivity bookmarkActivity = (WebBrowserBookmarkActivity)this.activity;
        ((BookmarkView) bookmarkActivity.presenterDelegate.getPresenter()).undoPendingRemoves();
    }
}
