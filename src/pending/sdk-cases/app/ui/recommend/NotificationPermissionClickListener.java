// Members of app.ui.recommend.NotificationPermissionClickListener that serve only ad-SDK and player internals (a BidMachine lazy value, a media-source listener event), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: get, invoke and the five-argument constructor; the class line shows the first commit's interfaces (ResultCallback is now AndroidX's ActivityResultCallback).

import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.IOException;

import listeners.FetchSettings;

import mediasource.LoadInfo;
import mediasource.MediaData;

import playback.PlaybackEventListener;

public final class NotificationPermissionClickListener implements ClickListener, LazyValue, FetchSettings.Event, ResultCallback {

    @Override
    public Object get() {
        return io.bidmachine.h_2.d_2.e((BMError) target);
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackEventListener) obj).onMediaDataChanged((MediaData) this.target);
    }

    /**
     * Only mediaData is kept; the other arguments are dropped.
     */
    public NotificationPermissionClickListener(PlaybackEventListener.EventInfo eventInfo, LoadInfo loadInfo, MediaData mediaData, IOException error, boolean canceled) {
        this.target = mediaData;
    }
}
