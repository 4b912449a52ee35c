package eventbus;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * The app's default EventBus, set up once by MainApplication. Creating it installs
 * org.greenrobot.eventbus.EventBus.getDefault() with the builder's subscriber indexes, so every
 * subscriber and poster of the app uses that bus.
 */
public final class EventBus {
    public static volatile EventBus defaultInstance;

    public final org.greenrobot.eventbus.EventBus bus;

    public EventBus(EventBusBuilder builder) {
        org.greenrobot.eventbus.EventBusBuilder real = org.greenrobot.eventbus.EventBus.builder()
                .logNoSubscriberMessages(builder.a);
        if (builder.subscriberInfoIndexes != null) {
            for (SubscriberInfoIndex index : builder.subscriberInfoIndexes) {
                real.addIndex(index);
            }
        }
        try {
            bus = real.installDefaultEventBus();
        } catch (org.greenrobot.eventbus.EventBusException e) {
            throw new EventBusException(e.getMessage());
        }
    }
}
