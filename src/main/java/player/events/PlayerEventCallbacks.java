/*
 * Defines the callbacks that player events reach listeners through, plus two value types that
 * describe which events happened and when. Every callback has an empty default body, so a listener
 * overrides only the ones it needs. EventTime holds a snapshot of timeline, window, media period
 * and positions for one event, and compares by value. Events pairs a flag set with the EventTime
 * of each flagged event and is built so that every flag has a time.
 */
package player.events;

import android.util.SparseArray;

import common.ObjectHelper;

import decoder.DecoderCounters;

import java.util.Arrays;
import java.util.Objects;

import media.EventOptions;
import media.MediaSource;

import player.PlaybackParameters;
import player.Player;
import player.Timeline;

import text.CueGroup;

import util.FlagSet;

public interface PlayerEventCallbacks {
  default void onAudioEnabled(DecoderCounters counters) {}

  default void onAudioInputFormatChanged(EventOptions options) {}

  default void onCues(CueGroup cueGroup) {}

  default void onEvents(Player player, Events events) {}

  default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

  default void onPositionChanged(EventTime eventTime, int reason, long newPositionMs) {}

  default void onPositionDiscontinuity(int reason) {}

  default void onVideoInputFormatChanged(EventTime eventTime, EventOptions options) {}

  /**
   * Nested in an interface, so it is implicitly static and needs no outer instance; all fields are
   * final, so an instance never changes after construction.
   */
  public final class EventTime {
    public final long contentPositionMs;
    public final long currentPositionMs;
    public final long realtimeMs;
    public final Timeline timeline;
    public final int windowIndex;
    public final MediaSource.MediaPeriodId mediaPeriodId;
    public final long eventPositionMs;
    public final Timeline currentTimeline;
    public final int currentWindowIndex;
    public final MediaSource.MediaPeriodId currentMediaPeriodId;

    /**
     * The last two longs are the current position and then the content position; both are long, so
     * swapping them at a call site still compiles.
     */
    public EventTime(
        long realtimeMs,
        Timeline timeline,
        int windowIndex,
        MediaSource.MediaPeriodId nullableMediaPeriodId,
        long eventPlaybackPositionMs,
        Timeline currentTimeline,
        int currentWindowIndex,
        MediaSource.MediaPeriodId nullableCurrentMediaPeriodId,
        long currentPlaybackPositionMs,
        long contentPositionMs) {
      this.realtimeMs = realtimeMs;
      this.timeline = timeline;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = nullableMediaPeriodId;
      this.eventPositionMs = eventPlaybackPositionMs;
      this.currentTimeline = currentTimeline;
      this.currentWindowIndex = currentWindowIndex;
      this.currentMediaPeriodId = nullableCurrentMediaPeriodId;
      this.currentPositionMs = currentPlaybackPositionMs;
      this.contentPositionMs = contentPositionMs;
    }

    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o != null) {
        Class cls1 = o.getClass();
        Class cls2 = EventTime.class;
        // Requires the exact same class rather than instanceof; primitives compare with ==, and
        // the four object fields go through ObjectHelper.equal.
        if (cls2 == cls1) {
          EventTime eventTime = (EventTime) o;
          return this.realtimeMs == eventTime.realtimeMs
              && this.windowIndex == eventTime.windowIndex
              && this.eventPositionMs == eventTime.eventPositionMs
              && this.currentWindowIndex == eventTime.currentWindowIndex
              && this.currentPositionMs == eventTime.currentPositionMs
              && this.contentPositionMs == eventTime.contentPositionMs
              && ObjectHelper.equal(this.timeline, eventTime.timeline)
              && ObjectHelper.equal(this.mediaPeriodId, eventTime.mediaPeriodId)
              && ObjectHelper.equal(this.currentTimeline, eventTime.currentTimeline)
              && ObjectHelper.equal(this.currentMediaPeriodId, eventTime.currentMediaPeriodId);
        }
      }
      return false;
    }

    public final int hashCode() {
      // Hashes the same ten fields that equals compares, boxed in a fixed order, so equal
      // instances hash alike; a field added to one method must go in both.
      Object[] objArr = new Object[10];
      objArr[0] = Long.valueOf(this.realtimeMs);
      objArr[1] = this.timeline;
      objArr[2] = Integer.valueOf(this.windowIndex);
      objArr[3] = this.mediaPeriodId;
      objArr[4] = Long.valueOf(this.eventPositionMs);
      objArr[5] = this.currentTimeline;
      objArr[6] = Integer.valueOf(this.currentWindowIndex);
      objArr[7] = this.currentMediaPeriodId;
      objArr[8] = Long.valueOf(this.currentPositionMs);
      objArr[9] = Long.valueOf(this.contentPositionMs);
      return Arrays.hashCode(objArr);
    }
  }

  public final class Events {
    public final FlagSet flags;
    public final SparseArray<EventTime> eventTimes;

    public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
      this.flags = flags;
      // Keeps only the flagged events: for each index i it takes the flag flags.get(i) and copies
      // that flag's EventTime. Flags 3 and 7, with times for 3, 7 and 9, give an array with keys 3
      // and 7; the time for 9 is dropped.
      SparseArray<EventTime> array = new SparseArray<>(flags.flags.size());
      for (int i = 0; i < flags.flags.size(); i++) {
        int eventFlag = flags.get(i);
        EventTime eventTime = eventTimes.get(eventFlag);
        // A flagged event with no entry in eventTimes makes construction throw
        // NullPointerException.
        Objects.requireNonNull(eventTime);
        array.append(eventFlag, eventTime);
      }
      this.eventTimes = array;
    }

    public final boolean containsEvent(int event) {
      // Looks up the event value in flags.flags directly, while the constructor walks the flags by
      // index through flags.get(i).
      return this.flags.flags.get(event);
    }
  }
}
