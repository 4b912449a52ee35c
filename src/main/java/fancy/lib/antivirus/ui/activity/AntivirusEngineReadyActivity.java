/*
 * The screen confirming the antivirus engine is ready. It shows a pattern version number derived
 * from the current date, a confirm button, and an optional banner ad whose pause, resume and
 * destroy follow the activity. ChooseScanModeDialogFragment offers deep or normal scan, and
 * startScan launches AntivirusMainActivity with that choice and closes this screen. The displayed
 * version is kept in the "virus_scan" preferences so that it never drops below a value shown
 * before.
 */
package fancy.lib.antivirus.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.applock.listener.DialogCancelListener;

import ads.AdManager;
import host.PresenterHost;

import app.adtype.AdType;

import analytics.AnalyticsTracker;

import antiviruslisteners.DeepScanClickListener;

import app.listeners2.ActivityFinishClickListener;

import com.applovin.impl.te_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import presenter.BasePresenter2;

import app.ui.listener.DeleteConfirmDialogListener;
import app.ui.listener.RecycleBinClickListener;

import util.DeviceLocale;

import virusscan.VirusScanConfig;

public class AntivirusEngineReadyActivity extends AppBaseActivity<BasePresenter2> implements PresenterHost
{
    public static final int DEFAULT_MODE = 0;

    @Nullable
    public AdManager.BannerAdPresenter bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_engine_ready);

        // Preloads the same placement that shouldShow and showBannerAd use below.
        AdManager.getInstance().preload(AdType.Banner, "B_AntivirusReady");

        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configResult = titleBar.getConfigure();
        configResult.setTitle(R.string.title_antivirus);
        configResult.setBackButtonClickListener(new ActivityFinishClickListener(this, 2));
        configResult.apply();

        Button btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new RecycleBinClickListener(this, 2));

        TextView tvTrustEngineVersion = findViewById(R.id.tv_subscription);
        // The version is computed with the scan config's context, which is cast to Context here.
        Context context = (Context) VirusScanConfig.getInstance(this).context;
        String trustEngineVersion = getTrustEngineVersion(context);
        tvTrustEngineVersion.setText(getString(R.string.text_antivirus_engine_pattern_version, trustEngineVersion));

        final RelativeLayout bannerAdLayout = findViewById(R.id.v_banner_ad_container);
        final RelativeLayout bannerAdPlaceholder = findViewById(R.id.v_banner_ad_placeholder);
        // When no banner is shown, the container becomes INVISIBLE and keeps its layout space, and
        // the placeholder is removed.
        if (AdManager.getInstance().shouldShow(AdType.Banner, "B_AntivirusReady"))
        {
            bannerAd = AdManager.getInstance().showBannerAd(this, bannerAdLayout, "B_AntivirusReady",
                    new AdManager.AdShowCallback()
                    {
                        @Override
                        public void onAdShowed()
                        {
                            // Once the ad appears, the placeholder is dropped and the container
                            // takes the placeholder background color.
                            bannerAdPlaceholder.setVisibility(View.GONE);
                            int bgColor = ContextCompat.getColor(getApplicationContext(), R.color.banner_ad_placeholder_bg);
                            bannerAdLayout.setBackgroundColor(bgColor);
                        }
                    });
        }
        else
        {
            bannerAdLayout.setVisibility(View.INVISIBLE);
            bannerAdPlaceholder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // bannerAd stays null when no banner was shown, so each lifecycle hook checks it first.
        if (bannerAd != null)
        {
            bannerAd.resume();
        }
    }

    @Override
    public void onPause()
    {
        if (bannerAd != null)
        {
            // The ad is paused and destroyed before the superclass call, but resumed after
            // super.onResume.
            bannerAd.pause();
        }

        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        if (bannerAd != null)
        {
            bannerAd.destroy();
        }

        super.onDestroy();
    }

    /**
     * A scan mode dialog in which the stored has_deep_scan flag decides which button holds which
     * mode.
     */
    public static class ChooseScanModeDialogFragment extends ThinkDialogFragment.HostedDialogFragment<AntivirusEngineReadyActivity>
    {
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
        {

            // Preloads the banner placement for the scanning screen while the user chooses a mode.
            AdManager.getInstance().preload(AdType.Banner, "B_AntivirusScanning");

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_choose_deep_scan);
            builder.setMessage(R.string.dialog_msg_choose_deep_scan);

            SharedPreferences preferences = getContext().getSharedPreferences("antivirus", Context.MODE_PRIVATE);
            boolean hasDeepScan = preferences != null && preferences.getBoolean("has_deep_scan", false);
            // After a deep scan has been recorded, deep scan moves to the negative button and
            // normal scan becomes the positive one, with custom gray text enabled. Otherwise deep
            // scan is the positive button.
            if (hasDeepScan)
            {
                builder.setNegativeButton(R.string.deep_scan, new DeepScanClickListener(this));
                int textColor = getActivity().getColor(R.color.th_text_gray);
                builder.customTextColorEnabled = true;
                builder.customTextColor = textColor;
                builder.setPositiveButton(R.string.normal_scan, new DeleteConfirmDialogListener(this, 1), true);
            }
            else
            {
                builder.setPositiveButton(R.string.deep_scan, new DialogCancelListener(this, 1), true);
                builder.setNegativeButton(R.string.normal_scan, new te_2(this, 1));
            }

            return builder.create();
        }
    }

    public void startScan(boolean isDeep)
    {
        // The deep_scan extra carries the choice to the scan screen, and finish() removes this
        // screen so the back key does not return to it.
        Intent intent = new Intent(this, AntivirusMainActivity.class);
        intent.putExtra("deep_scan", isDeep);
        startActivity(intent);
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("deep_scan", isDeep);
        AnalyticsTracker.getInstance().sendEvent("scan_virus", eventMap);
        finish();
    }

    private static String getTrustEngineVersion(Context context)
    {
        // Builds a number from the current date: "13", the last two digits of the year, the month
        // (0-based field plus one) doubled, and the day doubled, each padded to two digits. For
        // example, a month field of 0 gives 02 and day 31 gives 62.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Locale locale = DeviceLocale.getLocale();
        String trustEngineVersionStr = String.format(locale, "%s%s%02d%02d", "13",
                String.valueOf(calendar.get(Calendar.YEAR)).substring(2),
                (calendar.get(Calendar.MONTH) + 1) * 2,
                calendar.get(Calendar.DAY_OF_MONTH) * 2);
        String trustEngineVersionShow = trustEngineVersionStr;
        try
        {
            // If parsing fails, the freshly formatted string is shown and nothing is stored.
            long versionNumber = Long.parseLong(trustEngineVersionStr);
            SharedPreferences preferences = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
            long showVersionNumber = 0;
            if (preferences != null)
            {
                showVersionNumber = preferences.getLong("pattern_display_version", 0);
            }
            // Shows the larger of the new and the stored number, and stores the new one when it is
            // larger. The shown version therefore never decreases, e.g. when the clock is set
            // back.
            if (versionNumber > showVersionNumber)
            {
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null)
                {
                    editor.putLong("pattern_display_version", versionNumber);
                    editor.apply();
                }
                trustEngineVersionShow = String.valueOf(versionNumber);
            }
            else
            {
                trustEngineVersionShow = String.valueOf(showVersionNumber);
            }
        }
        catch (NumberFormatException ignored)
        {
        }
        return trustEngineVersionShow;
    }
}
