package v8;

import jn.ImpressionData;

/**
 * Hears each ad impression with its revenue.
 */
public interface AdImpressionListener {
    void onImpression(ImpressionData impression);
}
