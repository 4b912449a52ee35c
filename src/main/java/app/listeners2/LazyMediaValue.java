package app.listeners2;

import codec.CodecInfo;
import codec.CodecSelector;

import events.ListenerList;

import io.bidmachine.NetworkAdUnit;
import io.bidmachine.utils.lazy.LazyValue;

import playback.PlayerApi;

import java.util.List;

/**
 * One wrapper for three callbacks; source must fit whichever callback is used, or the cast throws.
 */
public final class LazyMediaValue implements LazyValue, ListenerList.Event, CodecSelector.ScoreProvider {
    public final Object source;

    public LazyMediaValue(Object obj) {
        this.source = obj;
    }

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
