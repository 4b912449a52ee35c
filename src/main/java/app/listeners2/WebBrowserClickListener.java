/*
 * Click handler shared by two owners and chosen by kind: kind 0 dismisses the main screen's notice
 * dialog, and any other kind reloads the browser page from its error view.
 */
package app.listeners2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.applock.listener.PrivacyDialogListener;

import browser.BrowserFragment;

import fancy.lib.main.ui.activity.BaseMainActivity;
import fancy.lib.securebrowser.ui.view.WebBrowserErrorView;

public final class WebBrowserClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public WebBrowserClickListener(Object obj, int i) {
        kind = i;
        owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BaseMainActivity.NoticeDialogFragment dialogFragment = (BaseMainActivity.NoticeDialogFragment) owner;
                FragmentActivity activity = dialogFragment.getActivity();
                // Dismissal needs the hosting activity, so a detached dialog fragment ignores the
                // click.
                if (activity != null) {
                    dialogFragment.dismissSafely(activity);
                    return;
                }
                return;
            default:
                WebBrowserErrorView webBrowserErrorView = (WebBrowserErrorView) owner;
                fancy.lib.securebrowser.ui.view.WebBrowserErrorView.ErrorViewCallback errorViewCallback = webBrowserErrorView.callback;
                // The callback is cast through PrivacyDialogListener to reach the BrowserFragment
                // in its target field; with no callback set, nothing reloads.
                if (errorViewCallback != null) {
                    ((BrowserFragment) ((PrivacyDialogListener) errorViewCallback).target).webView.reload();
                    return;
                }
                return;
        }
    }
}
