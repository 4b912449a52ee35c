/*
 * Gives the helper base class its fixed notification id and the main service as host.
 */
package fancy.lib.main.service;

import android.app.Service;

import helper.ForegroundHelperService;

public class MainHelperService extends ForegroundHelperService {

    @Override
    public final int getNotificationId() {
        return 180710;
    }

    @Override
    public final Service getHostService() {
        // Null before MainService.onCreate runs and after its onDestroy.
        return MainService.instance;
    }
}
