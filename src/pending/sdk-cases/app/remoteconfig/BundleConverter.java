// Members of app.remoteconfig.BundleConverter that serve only player internals (a playback session's event set and an ad playback state read from a Bundle, media3 copies), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: onIteration and fromBundle; read stays in the holder.

import android.os.Bundle;

import java.util.ArrayList;

import ig.AdPlaybackInfo;
import jf.BundleState;
import m4.EventFlags;
import m4.PlaybackSession;
import p4.JsonFieldParser;

public final class BundleConverter implements PlaceholderResolver.Listener, BundleState.Factory, JsonFieldParser.ValueReader {

    @Override
    public void onIteration(Object obj, EventFlags flags) {
        ((PlaybackSession.Observer)obj).onEventSet(new PlaybackSession.EventSet(flags));
    }

    @Override
    public BundleState fromBundle(Bundle bundle) {
        ArrayList arrayList0 = bundle.getParcelableArrayList(Integer.toString(1, 36));
        AdPlaybackInfo.AdGroupInfo[] groups;
        if (arrayList0 == null) {
            groups = new AdPlaybackInfo.AdGroupInfo[0];
        } else {
            groups = new AdPlaybackInfo.AdGroupInfo[arrayList0.size()];
            for (int v = 0; v < arrayList0.size(); ++v) {
                groups[v] = (AdPlaybackInfo.AdGroupInfo) AdPlaybackInfo.AdGroupInfo.FACTORY.fromBundle((Bundle) arrayList0.get(v));
            }
        }
        long v1 = bundle.getLong(Integer.toString(2, 36), 0L);
        long v2 = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
        return new AdPlaybackInfo(groups, v1, v2, bundle.getInt(Integer.toString(4, 36)));
    }


}
