/*
 * Passes the title bar button tap of the disguise lock screen to its presenter, fetched from
 * presenterDelegate at each click rather than stored.
 */
package app.applock.listener;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.activity.DisguiseLockActivity;

public final class DisguiseLockTitleBarListener implements TitleBar.ButtonClickListener {
    public final DisguiseLockActivity activity;

    public DisguiseLockTitleBarListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(View view) {
        this.activity.presenterDelegate.getPresenter().onTitleButtonClicked();
    }
}
