// Cases of app.developer.PermissionActionListener that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (invoke: media3 player listener events of the bidmachine player copy; onSuccess: Firebase Messaging's own proxied
// notification handling, which the Firebase stand-in does not have. No app file creates this holder with a type but 0.)

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import app.player.Player;
import app.player.PlayerState;

import app.messaging.LocalizedKey;


import app.media.ListenerList;

public final class PermissionActionListener implements ThinkItem.OnItemClickListener, ListenerSet.Event, ListenerList.Event, OnSuccessListener {

    @Override
    public void invoke(Object obj) {
        // Only type 1 goes to the analytics collector. Every other value takes the PlayerState
        // branch, so target must match the type.
        switch (this.type) {
            case 1:
                DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
                return;
            default:
                PlayerState state = (PlayerState) this.target;
                ((Player.Listener) obj).onPlayerStateChanged(state.playWhenReady, state.playbackState);
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        CloudMessage cloudMessage = (CloudMessage) obj;
        // A null message is ignored, and no further listener is registered.
        if (cloudMessage != null) {
            LocalizedKey.handleIntent(cloudMessage.getIntent());
            // A new instance with the same FirebaseMessaging target handles the proxied
            // notification data when that task succeeds.
            firebaseMessaging.d.c.getProxiedNotificationData().addOnSuccessListener(firebaseMessaging.g, new PermissionActionListener(firebaseMessaging, 3));
        }
    }
}
