/*
 * Two unrelated callbacks are packed into one class, and the constructor chosen decides which one
 * works. Built from a position and a string key, `get()` passes both to `VisibilityTrackerImpl.a`.
 * Built from a player and a reason, `invoke()` forwards both, with each listener, to `i0_2.b`.
 */
package io.bidmachine.internal.utils.visibility;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.a1_2;
import io.bidmachine.media3.exoplayer.i0_2;
import io.bidmachine.utils.lazy.LazyValue;

/**
 * VisibilityTrackerImpl 지연 생성과 플레이어 리스너 이벤트 전달을 함께 담당.
 */
public final class VisibilityLazyEvent implements LazyValue, ListenerSet.Event {

    /**
     * Holds either the string key or the player, and `position` holds either the position or the
     * reason, depending on the constructor.
     */
    public final Object value;
    public final int position;

    public VisibilityLazyEvent(int position, String key) {
        this.position = position;
        value = key;
    }

    public VisibilityLazyEvent(a1_2 player, int reason) {
        value = player;
        position = reason;
    }

    @Override
    public Object get() {
        return VisibilityTrackerImpl.a(position, (String) value);
    }

    @Override
    public void invoke(Object listener) {
        i0_2.b((a1_2) value, position, (Player.Listener) listener);
    }
}
