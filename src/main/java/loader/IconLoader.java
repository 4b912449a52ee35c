package loader;

import adapters.AppListAdapter;

import contract.INotificationCleanSettingsPresenter;

import fancy.lib.notificationclean.ui.activity.TelsaRaSettingsActivity;

import model.RenderMode;

/**
 * Passes an app's flipped switch on the notification cleaner's settings screen to its presenter.
 */
public final class IconLoader implements AppListAdapter.Listener {
    public final TelsaRaSettingsActivity activity;

    public IconLoader(TelsaRaSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterceptTypeToggled(RenderMode renderMode) {
        INotificationCleanSettingsPresenter presenter = activity.presenterDelegate.getPresenter();
        presenter.toggleInterceptType(renderMode);
    }
}
