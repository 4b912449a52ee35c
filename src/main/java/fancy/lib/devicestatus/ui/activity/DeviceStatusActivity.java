/*
 * Builds a device information screen. onCreate inflates the layout, then fills storage, screen,
 * sensor and CPU cards once from system services, StatFs and files under /proc and /sys, and adds
 * battery rows with no values. A Timer then runs RefreshTask every two seconds, while mainHandler,
 * the views, the progress bars and the battery card are kept as fields for code outside onCreate.
 * Interstitial and native ads are preloaded on create, and finish goes through an interstitial
 * before the activity closes. onDestroy relies on onCreate having run, since it cancels the timer
 * and releases the native ad loader.
 */
package fancy.lib.devicestatus.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.config.fetch.CallbackAdapter;
import app.monitor.ProUserChecker;
import app.ui.handlers.DialogActionClickListener;
import app.ui.handlers.ItemActionClickListener;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.devicestatus.ui.view.ColorfulHorizontalProgressBar;
import fancy.lib.devicestatus.ui.view.InfoCard;

import fancysecurity.clean.battery.phonemaster.R;

import utils.SizeFormatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import logging.Logger;

import interstitial.InterstitialAdHelper;

import tasks.RefreshTask;

import deviceinfo.ScreenUtil;
import deviceinfo.SensorUtil;
import deviceinfo.StorageUtil;
import deviceinfo.SystemInfoUtil;

import recyclebin.ActionClickListener;

import ui.gameassistant.listener.MultiActionClickListener;

import ads.AdManager;
import host.PresenterHost;

import app.adtype.AdType;

import widgetui.MainClickListener;

import presenter.BasePresenter2;

public class DeviceStatusActivity extends AppBaseActivity<BasePresenter2> implements PresenterHost {

    public static final Logger LOG = new Logger("DeviceStatusActivity");

    public TextView deviceInfoView;
    public TextView osVersionView;

    /**
     * These views and bars are assigned in onCreate, and nothing else writes them here; they are
     * public, so code outside this class can update them.
     */
    public TextView cpuInfoView;
    public TextView ramInfoView;
    public TextView storageInfoView;
    public ColorfulHorizontalProgressBar cpuProgressBar;
    public ColorfulHorizontalProgressBar ramProgressBar;
    public ColorfulHorizontalProgressBar storageProgressBar;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread, where views may be
     * changed.
     */
    public Handler mainHandler;
    /**
     * Created in onCreate and cancelled in onDestroy; Timer tasks run on the timer's own
     * background thread, not on the UI thread.
     */
    public Timer refreshTimer;

    public InfoCard batteryCard;

    /**
     * Null until the end of onCreate, which is why onDestroy checks it before destroying it.
     */
    public AdManager.NativeAdLoader adRequest;

    /**
     * Rather than closing at once, shows the I_DeviceStatus interstitial and calls finishDirectly
     * from both the closed and the show-failed callbacks, so the activity still ends when no ad
     * appears; super.finish is not called here.
     */
    @Override
    public final void finish() {
        InterstitialAdHelper.showInterstitial(this, "I_DeviceStatus", new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public final void onAdClosed(Activity activity, String placementId) {
                finishDirectly();
            }

            @Override
            public final void onAdShowFailed(Activity activity) {
                finishDirectly();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_status);
        // Both ads are preloaded before any view is built; the interstitial placement id matches
        // the one that finish shows.
        AdManager.getInstance().preloadAd(AdType.Interstitial, "I_DeviceStatus");
        AdManager.getInstance().preloadAd(AdType.Native, "N_DeviceStatus");
        mainHandler = new Handler(Looper.getMainLooper());

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_device_info);
        configure.setBackClickListener(new MultiActionClickListener(this, 1));
        configure.apply();

        deviceInfoView = findViewById(R.id.tv_device);
        osVersionView = findViewById(R.id.tv_os);
        CardView mCvAdContainer = findViewById(R.id.cv_ad_container);
        // GONE removes the ad container and its space for pro users; everyone else sees it.
        mCvAdContainer.setVisibility(ProUserChecker.isProUser(this) ? View.GONE : View.VISIBLE);

        cpuInfoView = findViewById(R.id.tv_cpu_info);
        ramInfoView = findViewById(R.id.tv_ram_info);
        storageInfoView = findViewById(R.id.tv_storage_info);

        cpuProgressBar = findViewById(R.id.progress_bar_cpu);
        // Only the CPU bar gets its own boundaries; the RAM and storage bars keep the view's
        // defaults.
        cpuProgressBar.setSecondaryBoundary(40);
        cpuProgressBar.setThirdBoundary(45);
        ramProgressBar = findViewById(R.id.progress_bar_ram);
        storageProgressBar = findViewById(R.id.progress_bar_storage);

        findViewById(R.id.rl_storage_info).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.tv_clean).setOnClickListener(new MainClickListener(this, 1));

        deviceInfoView.setText(Build.BRAND + " " + Build.MODEL);
        osVersionView.setText(getString(R.string.text_system_os_version, "Android " + Build.VERSION.RELEASE));

        // Storage
        InfoCard storageCard = findViewById(R.id.ic_storage);
        storageCard.titleView.setText(getString(R.string.storage));
        storageCard.iconView.setImageResource(R.drawable.img_vector_device_storage);
        // Used space is internal total minus internal available, so for example 64 GB total with
        // 20 GB free is shown as 44 GB used of 64 GB.
        storageCard.addItem(-1, getString(R.string.text_rom_space),
                getString(R.string.text_used_total_usage,
                        SizeFormatter.formatSize(1, StorageUtil.getInternalTotalSize() - StorageUtil.getInternalAvailableSize()),
                        SizeFormatter.formatSize(1, StorageUtil.getInternalTotalSize())));
        String sdCardLabel = getString(R.string.sd_card_space);
        String sdCardValue;
        if (StorageUtil.hasSdCard(this)) {
            long sdCardTotal = StorageUtil.getSdCardTotalSize(this);
            long sdCardAvailable;
            try {
                if (StorageUtil.hasSdCard(this)) {
                    // Free SD space is taken from the first returned path as block size times
                    // available blocks; for example, 4096-byte blocks times 1,000,000 free blocks
                    // gives 4,096,000,000 bytes.
                    StatFs statFs = new StatFs(StorageUtil.getSdCardPaths(this)[0]);
                    sdCardAvailable = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
                } else {
                    sdCardAvailable = 0L;
                }
            } catch (Exception e) {
                StorageUtil.LOG.error(null, e);
                // On any failure, free space falls back to zero, so the row then reports the whole
                // card as used.
                sdCardAvailable = 0L;
            }
            sdCardValue = getString(R.string.text_used_total_usage,
                    SizeFormatter.formatSize(1, sdCardTotal - sdCardAvailable),
                    SizeFormatter.formatSize(1, StorageUtil.getSdCardTotalSize(this)));
        } else {
            // Without an SD card, the row shows the disabled text instead of sizes.
            sdCardValue = getString(R.string.disabled);
        }
        storageCard.addItem(-1, sdCardLabel, sdCardValue);
        String storageCheckText = getString(R.string.check);
        ItemActionClickListener storageCheckListener = new ItemActionClickListener(this, 2);
        storageCard.actionView.setVisibility(View.VISIBLE);
        storageCard.actionView.setText(storageCheckText);
        storageCard.actionView.setOnClickListener(storageCheckListener);

        // Screen
        InfoCard screenCard = findViewById(R.id.ic_screen);
        screenCard.titleView.setText(getString(R.string.screen));
        screenCard.iconView.setImageResource(R.drawable.img_vector_device_screen);
        screenCard.addItem(-1, getString(R.string.text_screen_resolution),
                ScreenUtil.getScreenResolution(this));
        String densityLabel = getString(R.string.text_screen_density);
        // densityDpi comes from the default display's metrics; a value of 440 is shown as "440
        // DPI".
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        screenCard.addItem(-1, densityLabel, metrics.densityDpi + " DPI");
        // This row is a fixed string, and no touch capability is queried for it.
        screenCard.addItem(-1, getString(R.string.text_screen_multiple_touch_support), getString(R.string.supported));
        String screenCheckText = getString(R.string.check);
        DialogActionClickListener screenCheckListener = new DialogActionClickListener(this, 2);
        screenCard.actionView.setVisibility(View.VISIBLE);
        screenCard.actionView.setText(screenCheckText);
        screenCard.actionView.setOnClickListener(screenCheckListener);

        // Battery
        batteryCard = findViewById(R.id.ic_battery);
        batteryCard.titleView.setText(getString(R.string.battery));
        batteryCard.iconView.setImageResource(R.drawable.img_vector_device_battery);
        // Unlike the -1 rows elsewhere, the battery rows get ids 1 to 8 and null values; nothing
        // fills them here.
        batteryCard.addItem(1, getString(R.string.text_health_status), null);
        batteryCard.addItem(2, getString(R.string.text_current_capacity), null);
        batteryCard.addItem(3, getString(R.string.text_total_capacity), null);
        batteryCard.addItem(4, getString(R.string.text_voltage), null);
        batteryCard.addItem(5, getString(R.string.temperature), null);
        batteryCard.addItem(6, getString(R.string.text_battery_status), null);
        batteryCard.addItem(7, getString(R.string.text_charging_status), null);
        batteryCard.addItem(8, getString(R.string.text_battery_technology), null);

        // Sensor
        List<Sensor> sensors = ((SensorManager) getSystemService(SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL);
        InfoCard sensorsCard = findViewById(R.id.ic_sensors);
        sensorsCard.titleView.setText(getString(R.string.text_sensors));
        sensorsCard.iconView.setImageResource(R.drawable.img_vector_device_sensors);
        sensorsCard.addItem(-1, getString(R.string.text_accelerometer_sensor),
                getString(SensorUtil.hasSensor(Sensor.TYPE_ACCELEROMETER, sensors) ? R.string.supported : R.string.not_supported));
        sensorsCard.addItem(-1, getString(R.string.text_magnetic_field_sensor),
                getString(SensorUtil.hasSensor(Sensor.TYPE_MAGNETIC_FIELD, sensors) ? R.string.supported : R.string.not_supported));
        sensorsCard.addItem(-1, getString(R.string.text_orientation_sensor),
                getString(SensorUtil.hasSensor(Sensor.TYPE_ORIENTATION, sensors) ? R.string.supported : R.string.not_supported));
        sensorsCard.addItem(-1, getString(R.string.text_gyroscope_sensor),
                getString(SensorUtil.hasSensor(Sensor.TYPE_GYROSCOPE, sensors) ? R.string.supported : R.string.not_supported));
        sensorsCard.addItem(-1, getString(R.string.text_light_sensor),
                getString(SensorUtil.hasSensor(Sensor.TYPE_LIGHT, sensors) ? R.string.supported : R.string.not_supported));
        sensorsCard.addItem(-1, getString(R.string.text_distance_sensor),
                getString(SensorUtil.hasSensor(Sensor.TYPE_PROXIMITY, sensors) ? R.string.supported : R.string.not_supported));
        sensorsCard.addItem(-1, getString(R.string.text_temperature_sensor),
                getString(SensorUtil.hasSensor(Sensor.TYPE_AMBIENT_TEMPERATURE, sensors) ? R.string.supported : R.string.not_supported));

        // CPU
        InfoCard cpuCard = findViewById(R.id.ic_cpu);
        cpuCard.titleView.setText(getString(R.string.cpu));
        cpuCard.iconView.setImageResource(R.drawable.img_vector_device_cpu);

        // Lines of /proc/cpuinfo are joined with a marker, split on ':' and each value is cut off at the marker
        String cpuHardwareLabel = getString(R.string.text_cpu_hardware);
        // Stays empty if the outer catch fires before any value is assigned.
        String cpuHardware = "";
        try {
            StringBuilder cpuInfo = new StringBuilder();
            if (!new File("/proc/cpuinfo").exists()) {
                cpuHardware = getString(R.string.unknown);
            } else {
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        cpuInfo.append(line + "ndeviceinfo");
                    }
                    reader.close();
                } catch (IOException e) {
                    SystemInfoUtil.LOG.error(null, e);
                }
                String[] parts = cpuInfo.toString().split(":");
                cpuHardware = "";
                for (int i = 0; i < parts.length; i++) {
                    // After the split, each key sits at the end of a part, behind the previous
                    // value and the marker, so contains is used, ignoring case. Every part that
                    // does not match sets the unknown text, so that text remains only when no part
                    // matches.
                    if (parts[i].toLowerCase().contains("hardware")) {
                        int next = i + 1;
                        int end = parts[next].indexOf("ndeviceinfo");
                        // The value sits in the next part: substring(1, end) drops the space after
                        // the colon and stops at the marker, so " abc" followed by the marker
                        // yields "abc". If the key is in the last part, parts[next] throws, and
                        // the outer catch logs it.
                        cpuHardware = parts[next].substring(1, end);
                        break;
                    }
                    cpuHardware = getString(R.string.unknown);
                }
            }
        } catch (Exception e) {
            SystemInfoUtil.LOG.error(null, e);
        }
        cpuCard.addItem(-1, cpuHardwareLabel, cpuHardware);

        String cpuModelLabel = getString(R.string.text_cpu_model);
        String cpuModel = "";
        try {
            // The model makes its own full pass over /proc/cpuinfo, independent of the hardware
            // pass above.
            StringBuilder cpuInfo = new StringBuilder();
            if (new File("/proc/cpuinfo").exists()) {
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        cpuInfo.append(line + "ndeviceinfo");
                    }
                    reader.close();
                } catch (IOException e) {
                    SystemInfoUtil.LOG.error(null, e);
                }
                String[] parts = cpuInfo.toString().split(":");
                for (int i = 0; i < parts.length; i++) {
                    // The first "processor" key is tried first; in the usual Linux format its
                    // value is the core index, so "processor\t: 0" yields "0", which sends control
                    // to the model name lookup below.
                    if (parts[i].toLowerCase().contains("processor")) {
                        int next = i + 1;
                        int end = parts[next].indexOf("ndeviceinfo");
                        cpuModel = parts[next].substring(1, end);
                        break;
                    }
                }
                // A result of "0" or an empty one means the processor entry gave no model, so the
                // first "model name" value is used instead; unlike the match above, this one is
                // case-sensitive.
                if (cpuModel.equals("0") || cpuModel.equals("")) {
                    for (int i = 0; i < parts.length; i++) {
                        if (parts[i].contains("model name")) {
                            int next = i + 1;
                            int end = parts[next].indexOf("ndeviceinfo");
                            cpuModel = parts[next].substring(1, end);
                            break;
                        }
                    }
                }
                // If both lookups still leave "0" or nothing, the row shows unknown.
                if (cpuModel.equals("") || cpuModel.equals("0")) {
                    cpuModel = getString(R.string.unknown);
                }
            } else {
                cpuModel = getString(R.string.unknown);
            }
        } catch (Exception e) {
            SystemInfoUtil.LOG.error(null, e);
        }
        cpuCard.addItem(-1, cpuModelLabel, cpuModel);

        // The core count comes from the runtime's available processors, not from /proc/cpuinfo.
        cpuCard.addItem(-1, getString(R.string.text_cpu_cores),
                String.valueOf(Runtime.getRuntime().availableProcessors()));

        String cpuFrequencyLabel = getString(R.string.text_cpu_frequency);
        String cpuFrequency;
        try {
            String maxFreq;
            // Only the first line of cpu0's maximum-frequency file is read, and try-with-resources
            // closes the file even if reading fails.
            try (RandomAccessFile maxFreqFile = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r")) {
                maxFreq = maxFreqFile.readLine();
            }
            // The value is divided by 1000 and printed with no decimals, so 2208000 becomes "2208
            // MHz"; Locale.US keeps the digits ASCII. A missing file or non-numeric text lands in
            // the catch and shows unknown.
            cpuFrequency = String.format(Locale.US, "%.0f", Double.parseDouble(maxFreq) / 1000.0).concat(" MHz");
        } catch (Exception e) {
            SystemInfoUtil.LOG.error(null, e);
            cpuFrequency = getString(R.string.unknown);
        }
        cpuCard.addItem(-1, cpuFrequencyLabel, cpuFrequency);

        refreshTimer = new Timer();
        // The first run is immediate, then one every 2000 ms on the timer thread until onDestroy
        // cancels it.
        refreshTimer.schedule(new RefreshTask(this), 0L, 2000L);
        // The loader is created last, after every card is filled, and its callback adapter
        // receives this activity.
        adRequest = AdManager.getInstance().createNativeAdLoader(new CallbackAdapter(this));
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops further RefreshTask runs once the activity is gone; this relies on
        // onCreate having assigned the timer, or it throws a NullPointerException.
        refreshTimer.cancel();
        refreshTimer = null;
        // The loader is read into a local and destroyed only when onCreate got far enough to
        // create it.
        AdManager.NativeAdLoader adRequest = this.adRequest;
        if (adRequest != null) {
            adRequest.destroy();
        }
        // The superclass is called last, so the timer and the ad loader are released before the
        // base activity tears down.
        super.onDestroy();
    }
}
