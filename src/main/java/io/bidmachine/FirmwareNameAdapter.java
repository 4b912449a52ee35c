/*
 * Three callbacks share one target and each casts it to its own type: a status callback for
 * refresh, an app protobuf builder for firmware names, and a player state for listener events.
 */
package io.bidmachine;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.App;

import refresh.Refreshable;

import status.StatusHolder;

public final class FirmwareNameAdapter implements Executable, ListenerSet.Event, Refreshable.Listener {
    public final Object target;

    /**
     * Every refresh passes false to updateState on the callback's outer object.
     */
    @Override
    public final void onRefresh() {
        ((StatusHolder.Callback) this.target).outer.updateState(false);
    }

    public FirmwareNameAdapter(Object obj) {
        super();
        this.target = obj;
    }

    /**
     * The obj must be a String, or the cast fails.
     */
    @Override
    public final void execute(Object obj) {
        ((App.Builder) this.target).setFmwname((String) obj);
    }

    @Override
    public final void invoke(Object obj) {
        SimpleBasePlayer.e0((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
    }
}
