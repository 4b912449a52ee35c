package handlers;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.notificationclean.ui.activity.TelsaRaSettingsActivity;

/**
 * The title bar's search action (IME search); kind picks the screen.
 */
public final class SearchActionListener implements TitleBar.SearchActionListener {
    public final Object target;
    public final int kind;

    public SearchActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSearch(String text) {
        switch (kind) {
            case 4: {
                // Filters the notification cleaner's app list by the submitted text.
                TelsaRaSettingsActivity activity = (TelsaRaSettingsActivity) target;
                activity.searchText = text;
                activity.adapter.filter.filter(text);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
