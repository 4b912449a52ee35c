/*
 * Click handler shared by two owners and chosen by kind. Kind 0 closes ChooseLanguageActivity. Any
 * other kind runs on WebBrowserHomeView and asks the browser's host activity to edit the URL,
 * starting from the current page address. The owner is held as a KeyEvent.Callback, which both
 * activities and views implement, and is cast back according to the kind.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import browser.BrowserFragment;

import fancy.lib.main.ui.activity.ChooseLanguageActivity;
import fancy.lib.securebrowser.ui.view.WebBrowserHomeView;

import urls.UrlUtils;

import logging.Logger;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback owner;

    public HomeClickListener(KeyEvent.Callback callback, int i) {
        kind = i;
        owner = callback;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        KeyEvent.Callback callback = owner;
        switch (i) {
            case 0:
                ChooseLanguageActivity chooseLanguageActivity = (ChooseLanguageActivity) callback;
                Logger logger = ChooseLanguageActivity.sLogger;
                chooseLanguageActivity.finish();
                return;
            default:
                fancy.lib.securebrowser.ui.view.WebBrowserHomeView.HomeViewCallback homeViewCallback = ((WebBrowserHomeView) callback).callback;
                // A home view with no callback attached ignores the click.
                if (homeViewCallback != null) {
                    // The callback is cast to BrowserFragment's HomeCallback, whose outer field
                    // leads back to the fragment.
                    BrowserFragment browserFragment = ((BrowserFragment.HomeCallback) homeViewCallback).outer;
                    Logger logger2 = BrowserFragment.LOG;
                    FragmentActivity activity = browserFragment.getActivity();
                    if (activity instanceof BrowserFragment.BrowserHostActivity) {
                        BrowserFragment.BrowserHostActivity browserHostActivity = (BrowserFragment.BrowserHostActivity) activity;
                        String url = browserFragment.webView.getUrl();
                        // Any address that UrlUtils counts as empty is handed over as null instead
                        // of the raw string.
                        browserHostActivity.editUrl(UrlUtils.isEmptyUrl(url) ? null : url);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
