package interstitial;

/**
 * InterstitialAdHelper under the name some screens use.
 */
public final class InterstitialHelper extends InterstitialAdHelper {
    private InterstitialHelper() {
    }
}
