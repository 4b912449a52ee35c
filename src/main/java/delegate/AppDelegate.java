/*
 * Supplies DelegateConfig with the EventBus index, ToolbarService as the toolbar service class,
 * and a launch callback that opens LandingActivity.
 */
package delegate;

import android.content.Context;
import android.content.Intent;

import eventindex.AppEventBusIndex;

import fancy.lib.main.ui.activity.LandingActivity;
import fancy.lib.toolbar.service.ToolbarService;

/**
 * This app's delegate: the toolbar opens the app through LandingActivity.
 */
public final class AppDelegate extends DelegateConfig {
    public AppDelegate(AppEventBusIndex eventBusIndex) {
        super(eventBusIndex, AppDelegate::launchIntent, ToolbarService.class);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an activity.
     */
    private static Intent launchIntent(Context context) {
        return new Intent(context, LandingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
