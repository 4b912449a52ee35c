/*
 * Either opens the Wi-Fi security screen from its recommendation card or, as an activity result
 * callback, makes the browser presenter reload its tabs. The two paths cast the stored object to
 * different types.
 */
package app.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import app.browser.view.WebTabView;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

public final class WifiSecurityClickListener implements ClickListener, ActivityResultCallback {

    /**
     * Its type depends on the entry point: WebBrowserActivity for onActivityResult,
     * RecommendationHelper for onClick.
     */
    public final Object target;

    public WifiSecurityClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object o) {
        // The result object is ignored; target must be a WebBrowserActivity for this cast to
        // succeed.
        PresentableBaseActivity activity = (WebBrowserActivity) target;
        ((WebTabView) activity.presenterDelegate.getPresenter()).loadTabs(null);
    }

    @Override
    public void onClick(View view) {
        Context context = ((RecommendationHelper) target).context;
        Intent intent = new Intent(context, WifiSecurityMainActivity.class);
        // Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
