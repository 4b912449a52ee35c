/*
 * Shares the app from the share dialog. It builds a plain-text send intent whose body is the
 * formatted share message followed by a store link for this package, and starts it. It then sends
 * an analytics event, sets the rating prompt's never-show flag, and dismisses the dialog.
 */
package app.listeners2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import analytics.AnalyticsTracker;
import app.store.StoreLinkBuilder;

import fancy.lib.main.ui.activity.AppShareActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class AppShareClickListener implements View.OnClickListener {
    public final AppShareActivity.ShareAppDialogFragment fragment;
    public final String shareText;

    public AppShareClickListener(AppShareActivity.ShareAppDialogFragment fragment, String shareText) {
        this.fragment = fragment;
        this.shareText = shareText;
    }

    @Override
    public final void onClick(View view) {
        AppShareActivity.ShareAppDialogFragment this_ = this.fragment;
        AppShareActivity activity = (AppShareActivity) this_.getActivity();
        // A fragment detached from its activity returns null here; the click is then ignored,
        // because every later step needs the activity.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // The constructor's share text fills the string resource's placeholder, and the link is
        // appended right after it with no separator added here.
        String text = activity.getString(R.string.desc_share_text, this.shareText);
        intent.putExtra("android.intent.extra.TEXT",
                text + StoreLinkBuilder.buildUrl(StoreLinkBuilder.Store.GooglePlay, activity.getPackageName(), activity.getPackageName(), "share", "SelfPromotion"));
        intent.setType("text/plain");
        activity.startActivity(intent);
        AnalyticsTracker.getInstance().sendEvent("share_fancyclean", null);
        // Mode 0 is MODE_PRIVATE. The null checks let the flag write be skipped, rather than
        // throw, when no preferences or editor come back.
        SharedPreferences preferences = activity.getSharedPreferences("main", 0);
        SharedPreferences.Editor editor = null;
        if (preferences != null) {
            editor = preferences.edit();
        }
        if (editor != null) {
            editor.putBoolean("rate_never_show", true);
            editor.apply();
        }
        // Dismissal comes only after every use of the activity above.
        this_.dismissSafely(activity);
    }
}
