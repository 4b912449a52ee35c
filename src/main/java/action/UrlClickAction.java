package action;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Opens a web page (kind 1: in the browser app) from a fragment's link.
 */
public final class UrlClickAction {
    public final Fragment fragment;
    public final String url;
    public final int kind;

    public UrlClickAction(Fragment fragment, String url, int kind) {
        this.fragment = fragment;
        this.url = url;
        this.kind = kind;
    }

    public void run() {
        if (fragment.getContext() == null) {
            return;
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser: the link does nothing.
        }
    }
}
