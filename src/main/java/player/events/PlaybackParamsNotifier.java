/*
 * Carries new playback parameters to each listener as an onPlaybackParametersChanged call.
 */
package player.events;

import player.PlaybackParameters;

import util.ListenerSet;

public final class PlaybackParamsNotifier implements ListenerSet.Event {

  public final PlaybackParameters payload;

  public PlaybackParamsNotifier(
      PlayerEventCallbacks.EventTime eventTime, PlaybackParameters payload) {
    this.payload = payload;
  }

  /**
   * Forwards the stored parameters unchanged; a listener that is not PlayerEventCallbacks makes
   * the cast throw.
   */
  public final void invoke(Object listener) {
    PlaybackParameters playbackParameters = payload;
    ((PlayerEventCallbacks) listener).onPlaybackParametersChanged(playbackParameters);
  }
}
