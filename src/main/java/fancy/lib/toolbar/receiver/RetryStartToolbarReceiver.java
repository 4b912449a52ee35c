package fancy.lib.toolbar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.ServiceStarter;

import fancy.lib.toolbar.service.ToolbarService;

import player.events.ToolbarServiceRetryHandler;

/**
 * The alarm that tries once more to start the toolbar service after a failed start.
 */
public final class RetryStartToolbarReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceStarter.getInstance(context).startService(new Intent(context, ToolbarService.class), true, true,
                new ToolbarServiceRetryHandler());
    }
}
