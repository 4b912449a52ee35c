/*
 * Handles a click by acting on the activity supplied at construction, with the integer kind
 * choosing the action. Kind 0 treats it as a SuggestRemoveAdsActivity and closes it; any other
 * kind treats it as a WebBrowserEditUrlActivity and empties its URL field.
 */
package app.listeners2;

import android.view.View;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import fancy.lib.main.ui.activity.SuggestRemoveAdsActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;

public final class ActivityClickListener implements View.OnClickListener{


    public final int kind;
    public final PresentableBaseActivity activity;

    public ActivityClickListener(PresentableBaseActivity presentableBaseActivity, int i) {
        kind = i;
        activity = presentableBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The casts below are unchecked, so the kind must match the activity's real class, or a
        // ClassCastException is thrown on click.
        switch (kind) {
            case 0:
                SuggestRemoveAdsActivity suggestRemoveAdsActivity = (SuggestRemoveAdsActivity) activity;
                int defaultValue = SuggestRemoveAdsActivity.DEFAULT_VALUE;
                suggestRemoveAdsActivity.finish();
                break;
            default:
                WebBrowserEditUrlActivity webBrowserEditUrlActivity = (WebBrowserEditUrlActivity) activity;
                webBrowserEditUrlActivity.urlEditText.setText(null);
                break;
        }
    }
}
