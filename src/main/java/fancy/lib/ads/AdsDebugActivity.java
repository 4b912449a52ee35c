/*
 * Builds a debug screen that shows and changes ad settings in five lists: general ad options, UMP
 * consent, ad unit ids, the current segment, and native full-screen ads. Toggle rows take their
 * starting state from the "ad_config" SharedPreferences or from UmpTestConfig. All toggle rows
 * report to the one toggleListener, and all tappable action rows report to the one
 * itemClickListener. Rows that share a listener differ only by the numeric id given to their
 * constructor. Every value is read once in onCreate, so the lists show a snapshot taken at
 * creation. TcStringDialogFragment shows a TCString passed in its arguments and offers a Copy
 * button.
 */
package fancy.lib.ads;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import adsettings.AdsConfig;

import app.config.fetch.ConfigActivator;

import ads.AdManager;
import adcore.AdConfig;

import app.cymerix.CymeRix;
import app.cymerix.AdSegmentsController;

import counter.CountRange;

import ui.gameassistant.listener.PresentableActivityClickListener;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import fancysecurity.clean.battery.phonemaster.R;

import io.bidmachine.media3.ui.f0_2;

import java.util.ArrayList;
import java.util.List;

import presenter.BasePresenter2;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;

import umptest.UmpTestConfig;

public class AdsDebugActivity extends ThemedBaseActivity<BasePresenter2> {
    /**
     * Always 0; it is assigned in the static block.
     */
    public static final int NO_ID;
    /**
     * Shared by every toggle row on the screen (ids 1 to 6, 11, 21 and 22), so a new toggle only
     * needs a fresh id and this listener.
     */
    public final ConfigActivator toggleListener = new ConfigActivator(this);
    /**
     * Shared by every tappable action row (ids 7, 12, 13, 23 and 24) rather than by the toggle
     * rows.
     */
    public final com.applovin.impl.sdk.ad.f_2 itemClickListener = new com.applovin.impl.sdk.ad.f_2(this);

    static {
        NO_ID = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_debug);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText("Ads Debug");
        // The back-button listener is built with this activity and the constant 2.
        configure.setBackClickListener(new PresentableActivityClickListener(this, 2));
        configure.apply();

        // Version
        List<ThinkItem> thinkItems = new ArrayList<>();
        ThinkValueItem versionItem = new ThinkValueItem(this, 1, "AdTiny");
        // The version shown is a fixed literal, not a value read at runtime.
        versionItem.setValue("1.6.0");
        thinkItems.add(versionItem);

        // Mediation
        ThinkValueItem mediationItem = new ThinkValueItem(this, 0, "Mediation");
        // Reads mediation from the AdManager singleton and calls getName on it directly, so this
        // line needs mediation to be non-null.
        mediationItem.setValue(AdManager.getInstance().mediation.getName());
        thinkItems.add(mediationItem);

        // Disable Ads
        SharedPreferences sharedPref = getSharedPreferences("ad_config", MODE_PRIVATE);
        // Falls back to false when the preferences object is null or the key has never been
        // written. The same null-guarded read repeats for each preference toggle below.
        boolean isAdsDisabled = sharedPref != null && sharedPref.getBoolean("is_ads_disabled", false);
        ThinkListItem disableAdsItem = new ThinkListItem(this, 1, "Disable Ads", isAdsDisabled);
        disableAdsItem.setToggleButtonClickListener(toggleListener);
        thinkItems.add(disableAdsItem);

        // Show Ads For Pro
        sharedPref = getSharedPreferences("ad_config", MODE_PRIVATE);
        boolean showsAdsForProUser = sharedPref != null && sharedPref.getBoolean("show_ads_for_pro_users", false);
        ThinkListItem showAdsForProItem =
                new ThinkListItem(this, 2, "Show Ads for Pro Users", showsAdsForProUser);
        showAdsForProItem.setToggleButtonClickListener(toggleListener);
        thinkItems.add(showAdsForProItem);

        // Use Test Ads
        boolean isTestAdsEnabled = CountRange.isDebugMode();
        sharedPref = getSharedPreferences("ad_config", MODE_PRIVATE);
        if (sharedPref != null) {
            isTestAdsEnabled = sharedPref.getBoolean("is_test_ads_enabled", isTestAdsEnabled);
        }
        ThinkListItem useTestAdsItem =
                new ThinkListItem(this, 3, "Use Test Ads", isTestAdsEnabled);
        useTestAdsItem.setToggleButtonClickListener(toggleListener);
        thinkItems.add(useTestAdsItem);

        // Ignore Ads Interval
        sharedPref = getSharedPreferences("ad_config", MODE_PRIVATE);
        boolean isAdsIntervalDisabled = sharedPref != null && sharedPref.getBoolean("is_ignore_ads_interval_enabled", false);
        ThinkListItem ignoreAdsIntervalItem =
                new ThinkListItem(this, 4, "Ignore Ads Interval", isAdsIntervalDisabled);
        ignoreAdsIntervalItem.setToggleButtonClickListener(toggleListener);
        thinkItems.add(ignoreAdsIntervalItem);

        // Ignore AppOpen BackToFront Interval
        sharedPref = getSharedPreferences("ad_config", MODE_PRIVATE);
        boolean isAppOpenBackToFrontIntervalDisabled = sharedPref != null && sharedPref.getBoolean("ignore_app_open_back_to_front_interval", false);
        ThinkListItem ignoreAppOpenBackToFrontItem =
                new ThinkListItem(this, 5, "Ignore AppOpen BackToFront Interval",
                        isAppOpenBackToFrontIntervalDisabled);
        ignoreAppOpenBackToFrontItem.setToggleButtonClickListener(toggleListener);
        thinkItems.add(ignoreAppOpenBackToFrontItem);

        // Toast Ad Info
        boolean isToastAdInfoEnabled = CountRange.isDebugMode();
        sharedPref = getSharedPreferences("ad_config", MODE_PRIVATE);
        if (sharedPref != null) {
            isToastAdInfoEnabled = sharedPref.getBoolean("toast_ad_info", isToastAdInfoEnabled);
        }
        ThinkListItem toastAdInfoItem =
                new ThinkListItem(this, 6, "Toast Ad Info", isToastAdInfoEnabled);
        toastAdInfoItem.setToggleButtonClickListener(toggleListener);
        thinkItems.add(toastAdInfoItem);

        // Mediation Debug Console
        ThinkItem mediationDebugConsoleItem = new ThinkValueItem(this, 7, "Mediation Debug Console");
        // Id 7 is an action row rather than a toggle, so it gets the item click listener and shows
        // no value.
        mediationDebugConsoleItem.setThinkItemClickListener(itemClickListener);
        thinkItems.add(mediationDebugConsoleItem);

        // Background Loading
        ThinkValueItem backgroundLoadingItem = new ThinkValueItem(this, 0, "Background Loading");
        // adConfig can be null here. The row then shows the literal "Null" instead of True
        // or False.
        AdConfig sharedAdController = AdManager.getInstance().adConfig;
        // The null check keeps the screen usable before the ad configuration exists.
        if (sharedAdController == null) {
            backgroundLoadingItem.setValue("Null");
        } else {
            backgroundLoadingItem.setValue(sharedAdController.backgroundLoading ? "True" : "False");
        }
        thinkItems.add(backgroundLoadingItem);

        // The adapter receives the finished list once; a changed preference shows only after the
        // activity is recreated.
        ThinkList tlvAdsSettings = (ThinkList) findViewById(R.id.tlv_ads);
        tlvAdsSettings.setAdapter(new ThinkItemAdapter(thinkItems));

        // UMP
        List<ThinkItem> umpItems = new ArrayList<>();

        // The UMP test state comes from UmpTestConfig, not from the "ad_config" preferences the
        // other toggles read.
        boolean isUmpTestMode = UmpTestConfig.isTestUmpEnabled(this);
        ThinkListItem UMPTest = new ThinkListItem(this, 11, "Test UMP", isUmpTestMode);
        UMPTest.setToggleButtonClickListener(toggleListener);
        umpItems.add(UMPTest);

        // Can Request Ads by UMP
        ThinkValueItem canRequestAdsByUmpItem = new ThinkValueItem(this, 1, "Can Request Ads by UMP");
        boolean umpEnabled = AdsConfig.umpEnabled;
        // Consent is queried from the UMP library each time the screen is created, so the row
        // shows the state at that moment.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        canRequestAdsByUmpItem.setValue(consentInformation.canRequestAds() ? "True" : "False");
        umpItems.add(canRequestAdsByUmpItem);

        // Reset UMP (id 12) and TCString (id 13) are handled by the shared item click listener.
        ThinkItem resetUmpItem = new ThinkValueItem(this, 12, "Reset UMP");
        resetUmpItem.setThinkItemClickListener(itemClickListener);
        umpItems.add(resetUmpItem);

        // TCString
        ThinkItem tcStringItem = new ThinkValueItem(this, 13, "TCString");
        tcStringItem.setThinkItemClickListener(itemClickListener);
        umpItems.add(tcStringItem);

        ThinkList tlvUmp = (ThinkList) findViewById(R.id.tlv_ump);
        tlvUmp.setAdapter(new ThinkItemAdapter(umpItems));

        // AdUnits
        List<ThinkItem> adUnitItems = new ArrayList<>();
        // Reads adConfig again here. Each unit id is set as the row's comment, or "Null" when
        // there is no config.
        AdConfig adController = AdManager.getInstance().adConfig;
        ThinkItem interstitialAdUnitItem = new ThinkValueItem(this, 1, "Interstitial");
        interstitialAdUnitItem.setComment(adController != null ? adController.interstitialUnitId : "Null");
        adUnitItems.add(interstitialAdUnitItem);
        ThinkItem nativeAdUnitItem = new ThinkValueItem(this, 1, "Native");
        nativeAdUnitItem.setComment(adController != null ? adController.nativeUnitId : "Null");
        adUnitItems.add(nativeAdUnitItem);
        ThinkItem appOpenAdUnitItem = new ThinkValueItem(this, 1, "AppOpen");
        appOpenAdUnitItem.setComment(adController != null ? adController.appOpenUnitId : "Null");
        adUnitItems.add(appOpenAdUnitItem);
        ThinkItem bannerAdUnitItem = new ThinkValueItem(this, 1, "Banner");
        bannerAdUnitItem.setComment(adController != null ? adController.bannerUnitId : "Null");
        adUnitItems.add(bannerAdUnitItem);
        ThinkItem rewardedAdUnitItem = new ThinkValueItem(this, 1, "Rewarded");
        rewardedAdUnitItem.setComment(adController != null ? null : "Null");
        adUnitItems.add(rewardedAdUnitItem);

        ThinkList tlvAdUnits = (ThinkList) findViewById(R.id.tlv_units);
        tlvAdUnits.setAdapter(new ThinkItemAdapter(adUnitItems));

        // Segment
        List<ThinkItem> segmentItems = new ArrayList<>();
        // currentSegment may be null. The two rows below then read "Null" and "NA" instead of a
        // name and a price.
        CymeRix currentSegment = AdSegmentsController.getInstance().currentSegment;
        ThinkValueItem currentSegmentItem = new ThinkValueItem(this, 1, "Current Segment");
        currentSegmentItem.setValue(currentSegment == null ? "Null" : currentSegment.name);
        segmentItems.add(currentSegmentItem);

        ThinkValueItem currentSegmentECPMItem = new ThinkValueItem(this, 1, "Current Segment ECPM");
        // The threshold is joined after "$" by string concatenation, so no rounding or currency
        // formatting is applied.
        currentSegmentECPMItem.setValue(currentSegment == null ? "NA" : "$" + currentSegment.ecpmThreshold);
        segmentItems.add(currentSegmentECPMItem);

        ThinkList tlvSegmentItems = (ThinkList) findViewById(R.id.tlv_segment);
        tlvSegmentItems.setAdapter(new ThinkItemAdapter(segmentItems));

        // Native FullScreen
        List<ThinkItem> nativeFullScreenItems = new ArrayList<>();

        sharedPref = getSharedPreferences("ad_config", MODE_PRIVATE);
        // This row has id 22 but comes before id 21 in the list, so row order does not follow id
        // order.
        boolean forceNativeAppOpen = sharedPref != null && sharedPref.getBoolean("force_native_app_open", false);
        ThinkListItem forceNativeAppOpenListItem =
                new ThinkListItem(this, 22, "Force Native AppOpen", forceNativeAppOpen);
        forceNativeAppOpenListItem.setToggleButtonClickListener(toggleListener);
        nativeFullScreenItems.add(forceNativeAppOpenListItem);

        sharedPref = getSharedPreferences("ad_config", MODE_PRIVATE);
        boolean forceNativeInterstitial = sharedPref != null && sharedPref.getBoolean("force_native_interstitial", false);
        ThinkListItem forceNativeInterstitialListItem =
                new ThinkListItem(this, 21, "Force Native Interstitial", forceNativeInterstitial);
        forceNativeInterstitialListItem.setToggleButtonClickListener(toggleListener);
        nativeFullScreenItems.add(forceNativeInterstitialListItem);

        // Ids 23 and 24 are actions, not toggles, and go to the shared item click listener.
        ThinkItem showNativeInterstitialItem = new ThinkValueItem(this, 23, "Show Native Interstitial");
        showNativeInterstitialItem.setThinkItemClickListener(itemClickListener);
        nativeFullScreenItems.add(showNativeInterstitialItem);

        ThinkItem showNativeAppOpenItem = new ThinkValueItem(this, 24, "Show Native AppOpen");
        showNativeAppOpenItem.setThinkItemClickListener(itemClickListener);
        nativeFullScreenItems.add(showNativeAppOpenItem);

        ThinkList nativeFullScreenAdsItems = (ThinkList) findViewById(R.id.tlv_native_fallback);
        nativeFullScreenAdsItems.setAdapter(new ThinkItemAdapter(nativeFullScreenItems));
    }

    /**
     * Dialog that shows the "tcString" argument as its message, with a Copy neutral button handled
     * by an f0_2 built from this fragment and the string, and an OK button that has no listener.
     * It must be created with an arguments Bundle, because onCreateDialog reads it without a null
     * check. A missing "tcString" key gives a null message and a null string for the Copy handler.
     */
    public static class TcStringDialogFragment extends ThinkDialogFragment.HostedDialogFragment<AdsDebugActivity> {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            final String tcString = args.getString("tcString");

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.title = "TCString";
            builder.message = tcString;

            // The listener is built with the constant 1, this fragment and the string to copy.
            f0_2 listener =
                    new f0_2(1, this, tcString);
            builder.neutralButtonText = "Copy";
            builder.neutralButtonListener = listener;
            builder.positiveButtonText = "OK";
            // No extra action is attached to OK.
            builder.positiveButtonListener = null;
            builder.cancelable = true;

            return builder.create();
        }

    }
}
