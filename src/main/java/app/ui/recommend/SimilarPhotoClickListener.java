package app.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import fancy.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

import java.util.HashMap;

/**
 * Opens the similar-photo screen when its recommendation card is tapped, then sends a
 * CLK_RecommendedFeature event whose "from" value is the card's source name.
 */
public final class SimilarPhotoClickListener implements ClickListener {

    /**
     * The RecommendationHelper of the card.
     */
    public final Object host;

    public SimilarPhotoClickListener(RecommendationHelper host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        RecommendationHelper helper = (RecommendationHelper) host;
        Context context = helper.context;
        Intent intent = new Intent(context, SimilarPhotoMainActivity.class);
        // Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The event is sent after the screen is started, for example "from" is "junk_clean" for
        // source 1.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", RecommendationHelper.getSourceName(helper.source));
        params.put("to", "similar_photos");
        tracker.sendEvent("CLK_RecommendedFeature", params);
    }
}
