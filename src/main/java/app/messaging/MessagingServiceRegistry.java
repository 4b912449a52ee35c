/*
 * Builds one static EncoderRegistry that maps three message classes to their encoders, with
 * DefaultEncoder as the fallback; subclasses supply an ExtensionMessage through getDelegate.
 */
package app.messaging;

import encoding.EncoderRegistry;

import model.EventMessage;
import model.ExtensionMessage;

import java.util.HashMap;

public abstract class MessagingServiceRegistry {
    public static final EncoderRegistry registry;

    static {
        HashMap map = new HashMap();
        // Only removals are applied to this map, so it reaches the registry empty.
        HashMap hashMap = new HashMap();
        WebViewContentLambda function = WebViewContentLambda.INSTANCE;
        map.put(MessagingServiceRegistry.class, function);
        hashMap.remove(MessagingServiceRegistry.class);
        map.put(ExtensionMessage.class, ContentUpdateLambda.INSTANCE);
        hashMap.remove(ExtensionMessage.class);
        map.put(EventMessage.class, RenderMode.INSTANCE);
        hashMap.remove(EventMessage.class);
        // Both maps are copied, so the registry does not share the local maps.
        registry = new EncoderRegistry(new HashMap(map), new HashMap(hashMap), EncoderRegistry.DefaultEncoder.INSTANCE);
    }

    public abstract ExtensionMessage getDelegate();
}
