// Members of app.listeners2.LazyMediaValue that serve only ad-SDK and player internals (a BidMachine GAM lazy value, a media3 codec score, a cue listener event), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: get, getScore and invoke; the holder now serves AppLicenseUpgradeActivity's product list, which creates it.

import codec.CodecInfo;
import codec.CodecSelector;

import events.ListenerList;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.utils.lazy.LazyValue;

import playback.PlayerApi;

import java.util.List;

public final class LazyMediaValue implements LazyValue, ListenerList.Event, CodecSelector.ScoreProvider {

    @Override
    public Object get() {
        NetworkAdUnit networkAdUnit = (NetworkAdUnit) this.source;
        return io.bidmachine.ads.networks.gam_dynamic.p_2.a(networkAdUnit);
    }

    @Override
    public int getScore(Object obj) {
        androidx.media3.common.a_2 format = (androidx.media3.common.a_2) this.source;
        CodecInfo codecInfo = (CodecInfo) obj;
        String str = codecInfo.mimeType;
        // Scores 1 only for a codec of a matching type that supports the format.
        if ((str.equals(format.m) || str.equals(CodecSelector.getAlternativeMimeType(format))) && codecInfo.isFormatSupported(format, false)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void invoke(Object obj) {
        ((PlayerApi.Listener) obj).onCues((List) this.source);
    }
}
