package com.applovin.impl;

import android.content.Intent;

import common.ServiceStarter;

import toolbar.ToolbarConfig;
import toolbar.ToolbarManager;
import toolbar.ToolbarStartCallback;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class ob_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ob_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // Start of the toolbar service when the app starts: not forced to the foreground,
                // and a failed start is retried by alarm (ToolbarStartCallback).
                ToolbarManager manager = (ToolbarManager) target;
                if (!ToolbarConfig.isToolbarEnabled(manager.context)) {
                    ToolbarManager.log.debug("Toolbar is not enabled, no need to start service");
                    return;
                }
                ServiceStarter.getInstance(manager.context).startService(new Intent(manager.context, manager.serviceClass),
                        true, false, new ToolbarStartCallback(manager));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
