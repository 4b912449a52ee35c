package com.applovin.impl;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import app.monitor.LockHelper;

import jm.AppContext;

/**
 * The exact-alarm permission state, read when the app diary reports it a minute after asking.
 */
public final class gf_2 implements LockHelper.Entry {
    @Override
    public boolean getValue() {
        return PermissionRequestAutoCloseActivity.isGranted(AppContext.context, "exact_alarm");
    }
}
