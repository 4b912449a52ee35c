/*
 * A listener event that carries an old and a new Player.PositionInfo plus an int. Each `invoke`
 * casts the listener to Player.Listener and passes all three to `i0_2.e`. The constructor takes
 * the positions first, but `i0_2.e` receives the int first.
 */
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

/**
 * 두 위치 정보와 정수 값을 리스너 알림으로 넘기는 이벤트.
 */
public final class PositionChangedEvent implements ListenerSet.Event {
    public final int windowIndex;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    public PositionChangedEvent(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int windowIndex) {
        this.windowIndex = windowIndex;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public void invoke(Object listener) {
        i0_2.e(windowIndex, oldPosition, newPosition, (Player.Listener) listener);
    }
}
