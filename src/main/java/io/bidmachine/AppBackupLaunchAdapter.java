package io.bidmachine;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.appmanager.ui.activity.AppBackupManagerActivity;
import fancy.lib.appmanager.ui.activity.AppManagerActivity;
import fancy.lib.photocompress.ui.view.CompressQualitySeekBar;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.Device;

import logging.Logger;

import java.util.HashMap;

/**
 * What target must be depends on the entry point: AppManagerActivity for the title button,
 * Device.Builder for execute, VideoSize for invoke.
 */
public final class AppBackupLaunchAdapter implements Executable, ListenerSet.Event, TitleBar.TitleButtonClickListener,
        CompressQualitySeekBar.QualityChangeListener {
    public final Object target;

    @Override
    public final void onTitleButtonClick(View view) {
        AppManagerActivity appManagerActivity = (AppManagerActivity) this.target;
        Logger logger = AppManagerActivity.LOG;
        // The click is logged with an empty parameter map before the backup manager opens.
        AnalyticsTracker.getInstance().logEvent("CLK_AM_BackupManager", new HashMap());
        // The activity itself is the launch context, so the intent needs no new-task flag.
        appManagerActivity.startActivity(new Intent(appManagerActivity, AppBackupManagerActivity.class));
    }

    public AppBackupLaunchAdapter(Object obj) {
        super();
        this.target = obj;
    }

    @Override
    public final void execute(Object obj) {
        ((Device.Builder) this.target).setCpuname((String) obj);
    }

    @Override
    public final void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.i0_2.d_2.e((VideoSize) this.target, (Player.Listener) obj);
    }
}
