package adsdebug;

import android.content.Context;

import com.welvelix.common.ui.thinklist.ThinkListItem;

import adprefs.AdPrefs;

import ads.AdManager;

import fancy.lib.ads.AdsDebugActivity;

import umptest.UmpTestConfig;

/**
 * The switches of AdsDebugActivity, by item id; each one is kept in the ad settings.
 */
public final class AdsDebugToggleListener implements ThinkListItem.ItemClickListener {
    public final AdsDebugActivity activity;

    public AdsDebugToggleListener(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleChanged(int id, boolean isOn) {
        Context context = activity.getApplicationContext();
        switch (id) {
            case 1:
                AdPrefs.STORE.setBoolean(context, "is_ads_disabled", isOn);
                break;
            case 2:
                AdPrefs.STORE.setBoolean(context, "show_ads_for_pro_users", isOn);
                break;
            case 3:
                AdPrefs.STORE.setBoolean(context, "is_test_ads_enabled", isOn);
                AdManager adManager = AdManager.getInstance();
                adManager.testAdsEnabled = isOn;
                if (adManager.mediation != null) {
                    adManager.mediation.setTestAdsEnabled(isOn);
                }
                break;
            case 4:
                AdPrefs.STORE.setBoolean(context, "is_ignore_ads_interval_enabled", isOn);
                break;
            case 5:
                AdPrefs.STORE.setBoolean(context, "ignore_app_open_back_to_front_interval", isOn);
                break;
            case 6:
                AdPrefs.STORE.setBoolean(context, "toast_ad_info", isOn);
                break;
            case 11:
                UmpTestConfig.setTestUmpEnabled(context, isOn);
                break;
            case 21:
                AdPrefs.STORE.setBoolean(context, "force_native_interstitial", isOn);
                break;
            case 22:
                AdPrefs.STORE.setBoolean(context, "force_native_app_open", isOn);
                break;
            default:
                break;
        }
    }
}
