package features;

import java.util.HashMap;

import logging.Logger;

/**
 * The feature handlers of the daily report by feature id, and the sender that must be set before
 * a report goes out.
 */
public final class FeatureRegistry {
    public static final Logger log = new Logger("FeatureRegistry");
    private static volatile FeatureRegistry instance;

    public final HashMap<String, FeatureHandler> handlers = new HashMap<>();
    public Object dataSender;

    private FeatureRegistry() {
    }

    public static FeatureRegistry getInstance() {
        if (instance == null) {
            synchronized (FeatureRegistry.class) {
                if (instance == null) {
                    instance = new FeatureRegistry();
                }
            }
        }
        return instance;
    }
}
