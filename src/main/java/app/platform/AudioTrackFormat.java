/*
 * Static audio helpers that read a format's channel count and set offloaded playback on a track
 * builder.
 */
package app.platform;

import android.media.AudioTrack;
import android.media.MediaFormat;

/**
 * Platform wrapper for {@code MediaFormat.KEY_CHANNEL_COUNT} and
 * {@code AudioTrack.Builder#setOffloadedPlayback}.
 */
public final class AudioTrackFormat {

    public static int getChannelCount(MediaFormat format) {
        // Yields -1 when the key is absent, rather than throwing.
        return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT, -1);
    }

    /**
     * Wraps {@link android.media.AudioTrack.Builder#setOffloadedPlayback}.
     */
    public static void setOffloadedPlayback(AudioTrack.Builder builder, boolean offloadedPlayback) {
        builder.setOffloadedPlayback(offloadedPlayback);
    }
}
