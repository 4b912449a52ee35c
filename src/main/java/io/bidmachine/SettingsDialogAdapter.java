package io.bidmachine;

import android.content.SharedPreferences;
import android.os.Bundle;

import io.reactivex.rxjava3.functions.Consumer;

import fancy.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;
import fancy.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

import listitem.ThinkItem;

import logging.Logger;

import presenter.BasePresenter;

import views.FileListView;

import java.util.List;

/**
 * Shared callback target; each callback casts {@code target} to the type it works on: the browser
 * settings list (onItemClick) and the recycle bin presenter's loaded files (accept).
 */
public final class SettingsDialogAdapter implements Consumer<Object>, ThinkItem.OnItemClickListener {
    /**
     * Not read: accept serves only the recycle-bin presenter.
     */
    public final int kind;
    public final Object target;

    public SettingsDialogAdapter(Object obj, int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onItemClick(int position, int itemId) {
        // target must be the WebBrowserSettingsActivity showing the list. Item ids other than 2
        // and 4 do nothing.
        WebBrowserSettingsActivity activity = (WebBrowserSettingsActivity) this.target;
        int defaultInt = WebBrowserSettingsActivity.DEFAULT_INT;
        // item 2 opens the search engine chooser, item 4 asks before clearing cookies
        if (itemId == 2) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("secure_browser", 0);
            // Falls back to "Google" both when there is no preferences object and when the key is
            // unset.
            String searchEngine = sharedPreferences != null ? sharedPreferences.getString("search_engine", "Google") : "Google";
            WebBrowserSettingsActivity.SearchEngineDialog dialogFragment =
                    new WebBrowserSettingsActivity.SearchEngineDialog();
            Bundle bundle = new Bundle();
            // The chooser receives the engine in effect right now, read fresh on every click.
            bundle.putString("current_search_engine", searchEngine);
            dialogFragment.setArguments(bundle);
            dialogFragment.showSafely(activity, "ChooseSearchEngineDialogFragment");
            return;
        }
        if (itemId == 4) {
            new WebBrowserSettingsActivity.ClearCookiesDialog()
                    .showSafely(activity, "ConfirmClearCookiesDialogFragment");
        }
    }

    @Override
    public final void accept(Object obj) {
        // hands the loaded files to the presenter's view, if one is attached
        BasePresenter presenter = (FileRecycleBinPresenter) this.target;
        List list = (List) obj;
        Logger logger = FileRecycleBinPresenter.LOG;
        FileListView fileListView = (FileListView) presenter.view;
        // With no view attached, the loaded list is dropped and not kept for later.
        if (fileListView != null) {
            fileListView.showFiles(list);
        }
    }
}
