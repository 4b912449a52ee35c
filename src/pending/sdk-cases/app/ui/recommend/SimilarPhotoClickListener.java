// Members of app.ui.recommend.SimilarPhotoClickListener that serve only player internals (a playback listener event), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: invoke (implements FetchSettings.Event) and the EventInfo constructor.

import listeners.FetchSettings;

import playback.PlaybackEventListener;

public final class SimilarPhotoClickListener implements ClickListener, FetchSettings.Event {

    @Override
    public void invoke(Object value) {
        // This event needs no handling.
    }

    /**
     * eventInfo and time are dropped; only host is kept.
     */
    public SimilarPhotoClickListener(PlaybackEventListener.EventInfo eventInfo, Object host, long time) {
        this.host = host;
    }
}
