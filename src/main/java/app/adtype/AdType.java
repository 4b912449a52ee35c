package app.adtype;

/**
 * The ad formats. getFormat gives the name used in events and by the ad networks.
 */
public enum AdType {
    Interstitial("INTER"),
    Rewarded("REWARDED"),
    RewardedInterstitial("REWARDED_INTER"),
    Native("NATIVE"),
    Banner("BANNER"),
    AppOpen("APP_OPEN");

    private final String format;

    AdType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
