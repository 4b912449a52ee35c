package app.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import fancy.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;

/**
 * Opens the network speed test preparation screen when its recommendation card is tapped, starting
 * it from the context of the given RecommendationHelper.
 */
public final class NetworkSpeedClickListener implements ClickListener {

    public final RecommendationHelper host;

    public NetworkSpeedClickListener(RecommendationHelper host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Context context = host.context;
        Intent intent = new Intent(context, PrepareNetworkSpeedTestActivity.class);
        // A non-Activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // here.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
