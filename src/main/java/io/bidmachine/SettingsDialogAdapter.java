package io.bidmachine;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import io.reactivex.rxjava3.functions.Consumer;

import fancy.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;
import fancy.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import feature.FeatureManager;

import listitem.ThinkItem;

import logging.Logger;

import presenter.BasePresenter;

import views.FileListView;

import java.util.List;

import app.monitor.LockHelper;

/**
 * Shared callback target; each callback casts {@code target} to the type it works on: the browser
 * settings list (onItemClick), the recycle bin presenter's loaded files (accept) and a dialog
 * header's app (bindView).
 */
public final class SettingsDialogAdapter implements Consumer<Object>, ThinkItem.OnItemClickListener,
        ThinkDialogFragment.Builder.ViewBinder {
    /**
     * Only accept reads kind: 3 routes to the cue consumer (src/pending/sdk-cases), and any other
     * value goes to the recycle-bin presenter.
     */
    public final int kind;
    public final Object target;

    public SettingsDialogAdapter(Object obj, int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void bindView(View view) {
        ImageView imageView;
        ImageView imageView2;
        // target must be a FeatureManager that is also a LockHelper.LockInfo, or the casts throw
        // ClassCastException.
        FeatureManager manager = (FeatureManager) this.target;
        // The bound view must contain both iv_background_panel and iv_app.
        imageView2 = (ImageView) view.findViewById(R.id.iv_background_panel);
        LockHelper.LockInfo info = (LockHelper.LockInfo) manager;
        imageView2.setColorFilter(info.getColor());
        imageView = (ImageView) view.findViewById(R.id.iv_app);
        imageView.setImageDrawable(info.getDrawable());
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
        switch (this.kind) {
            // Kind 3, a media3 cue consumer of the BidMachine player copy, waits in
            // src/pending/sdk-cases.
            default: {
                // hands the loaded files to the presenter's view, if one is attached
                BasePresenter presenter = (FileRecycleBinPresenter) this.target;
                List list = (List) obj;
                Logger logger = FileRecycleBinPresenter.LOG;
                FileListView fileListView = (FileListView) presenter.view;
                // With no view attached, the loaded list is dropped and not kept for later.
                if (fileListView != null) {
                    fileListView.showFiles(list);
                }
                break;
            }
        }
    }
}
