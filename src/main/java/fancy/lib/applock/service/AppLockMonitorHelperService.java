/*
 * Supplies the helper base class with a fixed notification id and the app-lock monitor's instance
 * as host service.
 */
package fancy.lib.applock.service;

import android.app.Service;

import helper.ForegroundHelperService;

public class AppLockMonitorHelperService extends ForegroundHelperService {
    @Override
    public final int getNotificationId() {
        return 180731;
    }

    @Override
    public final Service getHostService() {
        return AppLockMonitorService.instance;
    }
}
