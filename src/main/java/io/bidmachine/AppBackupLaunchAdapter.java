package io.bidmachine;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.appmanager.ui.activity.AppBackupManagerActivity;
import fancy.lib.appmanager.ui.activity.AppManagerActivity;
import fancy.lib.photocompress.ui.activity.PhotoCompressingActivity;
import fancy.lib.photocompress.ui.view.CompressQualitySeekBar;

import logging.Logger;

import java.util.HashMap;

/**
 * What target must be depends on the entry point: AppManagerActivity for the title button,
 * PhotoCompressingActivity for a quality change. (Its BidMachine cases wait in src/pending/sdk-cases.)
 */
public final class AppBackupLaunchAdapter implements TitleBar.TitleButtonClickListener,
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

    /** The photos are compressed again at the picked quality. */
    @Override
    public final void onQualityChanged(int quality) {
        PhotoCompressingActivity activity = (PhotoCompressingActivity) this.target;
        activity.quality = quality;
        activity.compressPhotos();
    }
}
