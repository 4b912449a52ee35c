package app.telsara.listener;

import android.content.Intent;
import android.view.View;

import analytics.EventListener;

import com.welvelix.common.ui.view.TitleBar;

import eventlist.ListenerRegistry;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import fancy.lib.notificationclean.ui.activity.TelsaRaSettingsActivity;

import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

import listeners.ListenerQueue;

import player.PlaybackSnapshot;
import player.PlayerEvents;

// Shared callback; the type given at construction selects the behavior.
public final class SettingsLaunchListener implements TitleBar.ButtonClickListener, LazyValue, ListenerRegistry.Callback, ListenerQueue.Callback {
    /**
     * Selects the branch in invoke(); the other callbacks depend only on what target holds.
     */
    public final int type;
    public final Object target;

    /**
     * The callback is not stored and the type is always 3, so invoke() takes its default branch.
     */
    public SettingsLaunchListener(EventListener.EventStamp callback, List target) {
        this.type = 3;
        this.target = target;
    }

    public SettingsLaunchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public void onButtonClick(View view) {
        // As a title bar button listener, target must be the main notification-clean activity.
        TelsaRaMainActivity context = (TelsaRaMainActivity) this.target;
        Intent intent = new Intent(context, TelsaRaSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object get() {
        return io.bidmachine.h_2.f((io.bidmachine.h_2) target);
    }

    @Override
    public void invoke(Object consumer) {
        // Only type 2 reads a playback snapshot; every other type treats the consumer as an
        // EventListener.
        switch (this.type) {
            case 2: {
                PlaybackSnapshot source = (PlaybackSnapshot) this.target;
                ((PlayerEvents.Listener) consumer).onValueChanged(source.currentValue);
                return;
            }
            // getClass() only forces a null check here; a null consumer throws
            // NullPointerException.
            default: {
                ((EventListener) consumer).getClass();
                return;
            }
        }
    }
}
