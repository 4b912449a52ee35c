/*
 * Declares a broadcast receiver for shortcut broadcasts; onReceive ignores both the context and
 * the intent and only writes a debug line through the shared logger.
 */
package fancy.lib.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

public final class ShortcutUtil {

    public static final Logger LOG = Logger.forClass(ShortcutUtil.class);

    public static class ShortcutReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            ShortcutUtil.LOG.debug("==> onReceive shortcut");
        }
    }
}
