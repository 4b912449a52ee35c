/*
 * One object serving several callback interfaces, where kind decides which type target holds and
 * what invoke does with its argument. invoke dispatches to player-state, cue or loading-change
 * listeners. timeUsToTargetTime ignores kind and needs a FlacStreamMetadata target.
 */
package app.home.ui;

import fancy.security.ui.view.FullSizeScrollView;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.extractor.BinarySearchSeeker;
import io.bidmachine.media3.extractor.FlacStreamMetadata;

import media.PlayerContract;

import mediautil.ListenerDispatcher;

import playback.PlaybackInfo;

import player.events.PlayerEventCallbacks;

import playerutil.ListenerRegistry;

import text.CueData;

public final class MultiTypeCallback implements FullSizeScrollView.Callback, ListenerSet.Event, ListenerRegistry.Event, ListenerDispatcher.Event, BinarySearchSeeker.SeekTimestampConverter {
	public final int kind;
	public final Object target;

	public MultiTypeCallback(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	public void invoke(Object obj) {
		switch (this.kind) {
			case 1:
				// Kind 1 needs a SimpleBasePlayer.State target and a Player.Listener argument, and
				// hands both to SimpleBasePlayer.k.
				SimpleBasePlayer.k((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
				return;
			case 2:
				CueData cueData = (CueData) this.target;
				((PlayerEventCallbacks) obj).onCues(cueData);
				int count = cueData.count;
				return;
			// Every kind other than 1 and 2, including 0, forwards the isLoading flag of a
			// PlaybackInfo target.
			default:
				PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
				((PlayerContract.Listener) obj).onIsLoadingChanged(playbackInfo.isLoading);
				return;
		}
	}

	public long timeUsToTargetTime(long j) {
		// Maps a time in microseconds to a sample number through the stream metadata.
		return ((FlacStreamMetadata) this.target).getSampleNumber(j);
	}

	/**
	 * eventTime is not stored; only the cues are kept, with kind fixed to 2.
	 */
	public MultiTypeCallback(PlayerEventCallbacks.EventTime eventTime, CueData cueData) {
		this.kind = 2;
		this.target = cueData;
	}
}
