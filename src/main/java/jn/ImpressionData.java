package jn;

/**
 * One ad impression: the AdType name of its format, the scene, and the revenue the network
 * reported for it.
 */
public final class ImpressionData {
    public final String adType;
    public final String scene;
    public final String impressionId;
    public final double revenue;

    public ImpressionData(String adType, String scene, String impressionId, double revenue) {
        this.adType = adType;
        this.scene = scene;
        this.impressionId = impressionId;
        this.revenue = revenue;
    }
}
