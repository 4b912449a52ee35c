/*
 * Saves the engine the user picked in the search engine dialog and refreshes the settings list so
 * the new name shows. The listener is built with the dialog and the array of engine names in the
 * dialog's row order. onClick turns the row index into a name, writes it under "search_engine" in
 * the "secure_browser" preferences, closes the dialog and reloads the rows.
 */
package handlers;

import android.content.Context;
import android.content.DialogInterface;

import fancy.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;

/**
 * Search engine chooser: stores the chosen engine's name (the names resolveUrl knows) and shows it
 * in the settings list.
 */
public final class SearchEngineChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Gives onClick the hosting activity and lets it close itself through dismissSafely.
     */
    public final WebBrowserSettingsActivity.SearchEngineDialog dialog;
    /**
     * Row labels in dialog order; the tapped index is looked up here.
     */
    public final String[] engines;

    public SearchEngineChoiceListener(WebBrowserSettingsActivity.SearchEngineDialog dialog, String[] engines) {
        this.dialog = dialog;
        this.engines = engines;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        WebBrowserSettingsActivity activity = (WebBrowserSettingsActivity) dialog.getActivity();
        // Skips a gone activity and any index outside the array, such as a negative button id like
        // -1.
        if (activity == null || which < 0 || which >= engines.length) {
            return;
        }
        // apply() writes in the background, but the in-memory preferences already hold the value,
        // so the reload below reads the new engine.
        activity.getSharedPreferences("secure_browser", Context.MODE_PRIVATE).edit()
                .putString("search_engine", engines[which]).apply();
        dialog.dismissSafely(activity);
        activity.loadSettingItems();
    }
}
