package eventindex;

import app.eventbus.SubscriberIndex;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * The subscriber index that the app delegate hands to the default EventBus: the shell's
 * subscribers, as app.eventbus.SubscriberIndex lists them.
 */
public final class AppEventBusIndex implements SubscriberInfoIndex {
    private final SubscriberIndex index = new SubscriberIndex();

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        return index.getSubscriberInfo(subscriberClass);
    }
}
