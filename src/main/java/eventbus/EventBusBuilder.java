package eventbus;

import java.util.List;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * Settings of the app's default EventBus: the generated subscriber indexes and whether events
 * without subscribers are logged (a).
 */
public final class EventBusBuilder {
    public boolean a = true;
    public List<SubscriberInfoIndex> subscriberInfoIndexes;
}
