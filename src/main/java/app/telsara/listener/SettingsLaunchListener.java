package app.telsara.listener;

import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import fancy.lib.notificationclean.ui.activity.TelsaRaSettingsActivity;

// Shared callback; the type given at construction selects the behavior.
public final class SettingsLaunchListener implements TitleBar.ButtonClickListener {
    /**
     * Only type 0 is used: the notification cleaner's settings button.
     */
    public final int type;
    public final Object target;

    public SettingsLaunchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public void onButtonClick(View view) {
        // As a title bar button listener, target must be the main notification-clean activity.
        TelsaRaMainActivity context = (TelsaRaMainActivity) this.target;
        Intent intent = new Intent(context, TelsaRaSettingsActivity.class);
        context.startActivity(intent);
    }
}
