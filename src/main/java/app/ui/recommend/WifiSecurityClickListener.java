package app.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

public final class WifiSecurityClickListener implements ClickListener {

    /**
     * The RecommendationHelper of the card.
     */
    public final Object target;

    public WifiSecurityClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Context context = ((RecommendationHelper) target).context;
        Intent intent = new Intent(context, WifiSecurityMainActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
