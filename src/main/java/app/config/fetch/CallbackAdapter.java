/*
 * Routes three unrelated callbacks through one holder of an untyped target. A title bar button
 * click opens the add-whitelist bottom sheet. An observable subscription marks locked apps as
 * disguised. A native ad load shows the ad on the device status screen. Each callback casts the
 * target to its own type, so an instance works only for the callback that matches the object it
 * was built with; any other call fails with a ClassCastException.
 */
package app.config.fetch;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.config.ConfigChangeController;
import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;
import fancy.lib.devicestatus.ui.activity.DeviceStatusActivity;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import fancysecurity.clean.battery.phonemaster.R;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import adconfig.NativeAdConfig;
import ads.AdManager;
import storage.BrowserDatabase;
import applock.AppLockManager;
import logging.Logger;
import ui.devicestatus.listener.DeviceStatusAdCallback;

public final class CallbackAdapter implements ObservableOnSubscribe, AdManager.AdLoadListener, TitleBar.ButtonClickListener {
    /**
     * Owner object supplied at construction; each of the three callbacks casts it to the type that
     * callback expects.
     */
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public void onButtonClick(View view) {
        WifiSecurityWhiteListActivity activity = (WifiSecurityWhiteListActivity) this.target;
        new WifiSecurityWhiteListActivity.AddWhiteListDialogFragment().showSafely(activity, "AddWhiteListBottomSheetDialog");
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        AppLockManager appLockManager = ((DisguiseLockPresenter) this.target).appLockManager;
        BrowserDatabase database = appLockManager.lockedAppDao;
        ContentValues values = new ContentValues();
        values.put("disguise_lock", Integer.valueOf(1));
        // Marks every locked app as disguised
        int count = database.helper.getWritableDatabase().update("locked_app", values, null, null);
        // The change notification is sent only when at least one row was updated, so an empty
        // table produces no notification but still emits 0.
        if (count > 0) {
            ConfigChangeController.notifyConfigChanged(13, appLockManager.context);
        }
        DisguiseLockPresenter.LOG.debug("Disguise lock apps, succeed count: " + count);
        // Emits the updated row count once and then completes, so subscribers get a single value.
        emitter.onNext(count);
        emitter.onComplete();
    }

    @Override
    public void onNativeAdLoaded() {
        DeviceStatusActivity deviceStatusActivity = (DeviceStatusActivity) this.target;
        Logger logger = DeviceStatusActivity.LOG;
        // Nothing is shown on an activity that is already closing, so no view work is done on it.
        if (deviceStatusActivity.isFinishing()) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) deviceStatusActivity.findViewById(R.id.ll_ad_container);
        // -1 is opaque white, and 0 and 8 are VISIBLE and GONE: the container is shown and the
        // placeholder hidden before the ad is placed in the container.
        viewGroup.setBackgroundColor(-1);
        viewGroup.setVisibility(0);
        deviceStatusActivity.findViewById(R.id.rl_native_ad_placeholder_1).setVisibility(8);
        deviceStatusActivity.adRequest.showAd(viewGroup, NativeAdConfig.create(), "N_DeviceStatus", new DeviceStatusAdCallback());
    }

}
