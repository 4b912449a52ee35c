/*
 * Serves three unrelated callbacks through one stored object: a card tap opens the network traffic
 * screen, a browser message-bar action opens the downloads screen, and a list toggle stores the
 * similar-photo debug flag. Each method casts target to the type its own caller supplies, so a
 * listener built for one entry point works only for that entry point.
 */
package app.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.welvelix.common.ui.thinklist.ThinkListItem;

import fancy.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserDownloadsActivity;
import fancy.lib.securebrowser.ui.view.BrowserMessageBar;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoDeveloperActivity;

public final class NetworkTrafficClickListener implements ClickListener, ThinkListItem.ItemClickListener, BrowserMessageBar.Callback {

    /**
     * Its type depends on the entry point: WebBrowserActivity for onActionClick,
     * SimilarPhotoDeveloperActivity for onToggled, RecommendationHelper for onClick.
     * Any other type throws ClassCastException.
     */
    public final Object target;

    public NetworkTrafficClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void onActionClick() {
        Context activity = (WebBrowserActivity) target;
        activity.startActivity(new Intent(activity, WebBrowserDownloadsActivity.class));
    }

    @Override
    public void onToggled(int id, boolean checked) {
        Context context = (SimilarPhotoDeveloperActivity) this.target;
        // Only toggle id 1 is handled; any other id writes nothing.
        if (id == 1) {
            SharedPreferences preferences = context.getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor;
            // When no preferences object is returned, editor stays null and the write is skipped.
            if (preferences == null) {
                editor = null;
            } else {
                editor = preferences.edit();
            }
            if (editor != null) {
                editor.putBoolean("show_debug_info", checked);
                // apply saves in the background, so the toggle returns without waiting for the
                // disk write.
                editor.apply();
            }
        }
    }

    @Override
    public void onClick(View view) {
        Context context = ((RecommendationHelper) target).context;
        Intent intent = new Intent(context, NetworkTrafficMainActivity.class);
        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, since there is no
        // current task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
