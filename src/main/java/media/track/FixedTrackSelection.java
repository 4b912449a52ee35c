/*
 * Adds nothing to WebViewContentLambda; it only forwards the group and track indices to that
 * constructor.
 */
package media.track;

import source.TrackGroup;

public final class FixedTrackSelection extends WebViewContentLambda {

    public FixedTrackSelection(TrackGroup trackGroup, int[] tracks) {
        super(trackGroup, tracks);
    }

}
