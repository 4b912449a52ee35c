/*
 * run gathers all readings on the timer's thread, then posts two jobs to the activity's main
 * handler. The first fills the CPU, RAM and storage texts and bars; the second is a
 * MultiTaskRunnable of kind 1 with the battery info. The static helpers do the arithmetic: a CPU
 * reading with a fallback, the unit choice for the text, and a percentage that tolerates a zero
 * total.
 */
package tasks;

import android.app.ActivityManager;
import android.content.Context;

import app.monitor.TemperatureUnitProvider;
import app.ui.handlers.MultiTaskRunnable;

import deviceinfo.StorageUtil;

import fancy.lib.devicestatus.ui.activity.DeviceStatusActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.TimerTask;

import util.BatteryHelper;
import utils.SizeFormatter;

/**
 * Reads the device's changing state (CPU temperature, memory, storage and battery) on the
 * timer's thread, and shows it on the device info screen on the main thread.
 */
public final class RefreshTask extends TimerTask {
    public static final String THERMAL_ZONE = "/sys/class/thermal/thermal_zone0/temp";
    public final DeviceStatusActivity activity;

    public RefreshTask(DeviceStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = activity.getApplicationContext();
        // Battery info is read first because its temperature is the CPU fallback.
        BatteryHelper.BatteryInfo battery = BatteryHelper.getBatteryInfo(context);
        float cpuTemperature = readCpuTemperature(battery.temperature);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        long storageTotal = StorageUtil.getInternalTotalSize();
        long storageUsed = storageTotal - StorageUtil.getInternalAvailableSize();
        // The activity may finish between the readings and this job, so the job checks again
        // before touching views.
        activity.mainHandler.post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.cpuInfoView.setText(formatTemperature(context, cpuTemperature));
            // The bar uses the Celsius value, rounded, whatever unit the text shows; e.g. 41.6
            // gives 42.
            activity.cpuProgressBar.setProgress(Math.round(cpuTemperature));
            long memoryUsed = memory.totalMem - memory.availMem;
            activity.ramInfoView.setText(activity.getString(R.string.text_used_total_usage,
                    SizeFormatter.formatSize(1, memoryUsed), SizeFormatter.formatSize(1, memory.totalMem)));
            activity.ramProgressBar.setProgress(percent(memoryUsed, memory.totalMem));
            activity.storageInfoView.setText(activity.getString(R.string.text_used_total_usage,
                    SizeFormatter.formatSize(1, storageUsed), SizeFormatter.formatSize(1, storageTotal)));
            activity.storageProgressBar.setProgress(percent(storageUsed, storageTotal));
        });
        activity.mainHandler.post(new MultiTaskRunnable(1, activity, battery));
    }

    /** The CPU's thermal zone in °C, or the battery's temperature where the zone is not readable. */
    static float readCpuTemperature(float batteryTemperature) {
        try (BufferedReader reader = new BufferedReader(new FileReader(THERMAL_ZONE))) {
            // An empty file gives a null line whose trim throws NullPointerException. That and a
            // bad number are both caught as RuntimeException and give the fallback.
            float value = Float.parseFloat(reader.readLine().trim());
            // Zones report millidegrees; a few report degrees.
            return value > 1000 ? value / 1000f : value;
        } catch (IOException | RuntimeException e) {
            return batteryTemperature;
        }
    }

    static String formatTemperature(Context context, float celsius) {
        // Unit 1 prints Celsius and any other value converts, e.g. 40 gives 40 × 1.8 + 32 = 104.0.
        // Locale.US keeps a dot as the decimal sign.
        if (TemperatureUnitProvider.getTemperatureUnit(context) == 1) {
            return String.format(Locale.US, "%.1f ℃", celsius);
        }
        return String.format(Locale.US, "%.1f ℉", celsius * 1.8f + 32f);
    }

    static int percent(long part, long total) {
        // A total of zero or less gives 0. Multiplying before dividing keeps precision, e.g. 3 of
        // 8 gives 300 / 8 = 37.
        return total <= 0 ? 0 : (int) (part * 100 / total);
    }
}
