/*
 * Opens the battery info screen when its recommendation card is tapped, starting the activity from
 * the context of the RecommendationHelper held in target.
 */
package app.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import fancy.lib.batteryinfo.ui.activity.BatteryInfoMainActivity;

public final class BatteryInfoClickListener implements ClickListener {

    /**
     * The RecommendationHelper of the card.
     */
    public final Object target;

    public BatteryInfoClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        RecommendationHelper helper = (RecommendationHelper) target;
        Context context = helper.context;
        Intent intent = new Intent(context, BatteryInfoMainActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context, because that context has no task for the new screen to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
