/*
 * Declares the full listener contract for the player. It merges the player, media, video-size and
 * DRM session listener interfaces and adds decoder, codec, frame, seek and lifecycle hooks. Every
 * method declared here is abstract, so an implementer must define each one, unlike
 * PlayerEventCallbacks, whose methods default to empty bodies.
 */
package player.events;

import android.os.Looper;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import decoder.DecoderCounters;
import decoder.DecoderReuseEvaluation;

import loading.LoadEventInfo;

import media.MediaEventListener;
import media.MediaSource;

import player.Format;
import player.Player;
import player.PlayerHandle;

import video.VideoSizeSource;

public interface PlayerEventListener
        extends Player.Listener, MediaEventListener, VideoSizeSource.VideoSizeListener, DrmSessionEventListener {
  void attachPlayer(PlayerHandle player, Looper applicationLooper);

  void onAudioEnabled(DecoderCounters counters);

  void onAudioInputChanged(Format format, DecoderReuseEvaluation evaluation);

  void onAudioDisabled(DecoderCounters counters);

  void onVideoDisabled(DecoderCounters counters);

  void onPlaybackStateUpdated(PlaceholderResolver placeholderResolver);

  void notifySeekStarted();

  void onAudioCodecError(Exception audioCodecError);

  /**
   * The two longs are a timestamp and then a duration; both are plain long, so swapping them at a
   * call site still compiles.
   */
  void onAudioDecoderInitialized(
      String decoderName, long initializedTimestampMs, long initializationDurationMs);

  void onAudioDecoderReleased(String decoderName);

  void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

  void onAudioSinkError(Exception audioSinkError);

  void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

  void onDroppedFrames(int count, long elapsedMs);

  void onRenderedFirstFrame(Object output, long renderTimeMs);

  void onVideoCodecError(Exception videoCodecError);

  void onVideoDecoderInitialized(
      String decoderName, long initializedTimestampMs, long initializationDurationMs);

  void onVideoDecoderReleased(String decoderName);

  /**
   * The offset total is in microseconds, unlike the millisecond values elsewhere in this
   * interface.
   */
  void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

  void onVideoEnabled(DecoderCounters decoderCounters);

  void onVideoInputChanged(Format format, DecoderReuseEvaluation evaluation);

  void release();

  void onMediaPeriodEvent(LoadEventInfo loadEventInfo, MediaSource.MediaPeriodId mediaPeriodId);
}
