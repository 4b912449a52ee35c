// Members of app.listeners2.LicenseInsetsListener that serve only player internals (a media3 TrackSelectionOverride of the bidmachine copy), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: apply (implements Transform); then and combineLength compile and are back in the holder.

import android.os.Bundle;

import func.Transform;

import io.bidmachine.media3.common.TrackSelectionOverride;

public final class LicenseInsetsListener implements InsetsListener, Transform, Continuation {

    @Override
    public Object apply(Object obj) {
        return TrackSelectionOverride.fromBundle((Bundle) obj);
    }
}
