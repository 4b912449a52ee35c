/*
 * Two unrelated callbacks share one target, and each casts it differently: to a device protobuf
 * builder for execute, and to a player-event type for invoke.
 */
package io.bidmachine;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.Device;

public final class DeviceTotalMemAdapter implements Executable, ListenerSet.Event {
    public final Object target;

    public DeviceTotalMemAdapter(Object obj) {
        this.target = obj;
    }

    /**
     * The obj must be a Long; null fails on unboxing and any other type fails the cast.
     */
    public void execute(Object obj) {
        ((Device.Builder) this.target).setTotalmem(((Long) obj).longValue());
    }

    public void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.i0_2.d_2.h((io.bidmachine.media3.exoplayer.i0_2.d_2) this.target, (Player.Listener) obj);
    }
}
