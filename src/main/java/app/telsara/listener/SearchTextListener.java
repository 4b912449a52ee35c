/*
 * Applies title-bar search text to the settings list: each change is logged, stored on the
 * activity, then handed to the adapter's filter.
 */
package app.telsara.listener;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.notificationclean.ui.activity.TelsaRaSettingsActivity;

import app.logging.LogHelper;

public final class SearchTextListener implements TitleBar.SearchListener {
    
    public final TelsaRaSettingsActivity activity;
    
    public SearchTextListener(TelsaRaSettingsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSearchTextChanged(String searchText) {
        LogHelper.logConcat("onSearchTextChanged: ", searchText, TelsaRaSettingsActivity.LOG);
        TelsaRaSettingsActivity activity = this.activity;
        // Saved on the activity as well as passed to the filter, so the latest query is kept
        // there.
        activity.searchText = searchText;
        activity.adapter.filter.filter(searchText);
    }
}
