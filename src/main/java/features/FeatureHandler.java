package features;

import android.content.Context;

import java.util.ArrayList;

/**
 * Collects the data of one feature for the daily report; the registry maps a feature id to it.
 */
public interface FeatureHandler {

    /** The key/value items of this feature, or null when there is nothing to report. */
    ArrayList collect(Context context);

    /** One reported value of a feature. */
    final class FeatureDataItem {
        public final String key;
        public final String value;

        public FeatureDataItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
