/*
 * Runs one of three UI updates, chosen by kind, on a target with a payload. Kind 0 closes out the
 * compressing screen: it stores every task state, closes the progress dialog, clears a window
 * flag, replaces the back action with a no-op, stops the Lottie animation, and plays a mask zoom
 * whose listener receives a WidgetRunnable that leads on to the result flow. Kind 1 fills the
 * device status battery card from a BatteryInfo. Every other kind forwards a RiskItem to the Wi-Fi
 * security view if one is attached. Each case casts without checking.
 */
package app.ui.handlers;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.monitor.TemperatureUnitProvider;
import utils.BitmapUtils;
import logging.Logger;
import units.TemperatureUnits;
import util.BatteryHelper;
import model.RiskItem;
import contract.WifiSecurityMainUi;

import fancy.lib.devicestatus.ui.activity.DeviceStatusActivity;
import fancy.lib.devicestatus.ui.view.InfoCard;
import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;
import fancy.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.Locale;

public final class MultiTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiTaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object data = this.payload;
        Object target = this.target;

        switch (kind) {
            case 0: {
                VideoCompressingActivity activity = (VideoCompressingActivity) target;
                ArrayList states = (ArrayList) data;
                int i = VideoCompressingActivity.DEFAULT_INDEX;
                // Puts every CompressTaskState into taskStates keyed by video path, so a later
                // state for the same path replaces an earlier one.
                states.forEach(new ResultMapConsumer(activity));
                androidx.appcompat.app.AlertDialog progressDialog = activity.progressDialog;
                // The null check lets kind 0 run whether or not a dialog was opened, and clearing
                // the field keeps a later pass from dismissing it again.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    activity.progressDialog = null;
                }
                activity.getWindow().clearFlags(128);
                activity.backAction = new CompressingActivityStubRunnable();
                ((LottieAnimationView) activity.findViewById(R.id.lav_anim)).cancelAnimation();
                BitmapUtils.applyWindowStyle(activity.getWindow(), false);
                // This runnable is created now but only handed to CompressFinishAnimatorListener
                // along with the mask view.
                WidgetRunnable delayedStart = new WidgetRunnable(activity, 0);
                View maskView = activity.findViewById(R.id.iv_mask);
                // ViewPropertyAnimator starts on its own, so no start() call is made; after a 500
                // ms delay the mask grows to 20x scale and full alpha over 500 ms.
                maskView.animate().alpha(1.0f).scaleX(20.0f).scaleY(20.0f).setDuration(500L).setListener(new CompressFinishAnimatorListener(activity, maskView, delayedStart)).setStartDelay(500L);
                return;
            }
            case 1: {
                DeviceStatusActivity deviceStatusActivity = (DeviceStatusActivity) target;
                BatteryHelper.BatteryInfo batteryInfo = (BatteryHelper.BatteryInfo) data;
                deviceStatusActivity.batteryCard.setItemValue(1, batteryInfo.health);
                deviceStatusActivity.batteryCard.setItemValue(2, batteryInfo.capacity + " mAh");
                deviceStatusActivity.batteryCard.setItemValue(3, batteryInfo.remainingCapacity + " mAh");
                InfoCard infoCard = deviceStatusActivity.batteryCard;
                Locale locale = Locale.US;
                // Voltage is divided by 1000 and shown with one decimal, e.g. 3870 gives "3.9 V";
                // Locale.US keeps the decimal point a dot.
                infoCard.setItemValue(4, String.format(locale, "%.1f V", Double.valueOf(batteryInfo.voltage / 1000.0d)));
                String str2;
                // A unit setting of 1 keeps Celsius through m4.h_2.a, and any other value converts
                // to Fahrenheit.
                if (TemperatureUnitProvider.getTemperatureUnit(deviceStatusActivity) == 1) {
                    str2 = m4.h_2.a(batteryInfo.temperature, " ℃");
                } else {
                    float f = batteryInfo.temperature;
                    Logger logger = TemperatureUnits.logger;
                    // Fahrenheit is C × 1.8 + 32, e.g. 25.0 gives 77.0 ℉; the cast to float makes
                    // the printed number a float.
                    str2 = (float) (f * 1.8d + 32.0d) + " ℉";
                }
                deviceStatusActivity.batteryCard.setItemValue(5, str2);
                deviceStatusActivity.batteryCard.setItemValue(6, batteryInfo.status);
                deviceStatusActivity.batteryCard.setItemValue(7, batteryInfo.powerSource);
                deviceStatusActivity.batteryCard.setItemValue(8, batteryInfo.technology);
                return;
            }
            default: {
                WifiSecurityMainPresenter wifiSecurityMainPresenter = (WifiSecurityMainPresenter) target;
                RiskItem scanResult = (RiskItem) data;
                WifiSecurityMainUi mainView = (WifiSecurityMainUi) wifiSecurityMainPresenter.view;
                // The presenter's view is null when it is detached, and then the scan result is
                // dropped.
                if (mainView != null) {
                    mainView.showScanResult(scanResult);
                    return;
                }
                return;
            }
        }
    }
}
