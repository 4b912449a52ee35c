package ads;

/**
 * The switches of the ad network SDK that can change after set-up.
 */
public interface AdInitParams {
    void setDebugEnabled(boolean debugEnabled);

    void setTestAdsEnabled(boolean testAdsEnabled);
}
