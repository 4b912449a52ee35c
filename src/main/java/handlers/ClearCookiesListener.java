/*
 * When the dialog's button is clicked, removes every WebView cookie, writes the change to storage,
 * and shows a toast if the dialog still has an activity.
 */
package handlers;

import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import fancy.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;
import fancysecurity.clean.battery.phonemaster.R;

/**
 * Confirmed "clear cookies": deletes the cookies of all sites.
 */
public final class ClearCookiesListener implements DialogInterface.OnClickListener {
    public final WebBrowserSettingsActivity.ClearCookiesDialog dialog;

    public ClearCookiesListener(WebBrowserSettingsActivity.ClearCookiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        CookieManager cookieManager = CookieManager.getInstance();
        // The callback is null, so the result of the removal is not waited for.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        // getActivity is null once the dialog is detached; the toast is then skipped.
        FragmentActivity activity = dialog.getActivity();
        if (activity != null) {
            Toast.makeText(activity, R.string.msg_cookies_cleared, Toast.LENGTH_SHORT).show();
        }
    }
}
