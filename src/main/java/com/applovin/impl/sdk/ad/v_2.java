/*
 * Routes clicks from two screens, chosen by which callback fires: onToolClick serves the advanced
 * tools fragment and onItemClick the developer activity, and each casts target to its own type
 * without checking kind. A tool click logs an analytics event and opens the tool's feature through
 * DeepLinkLauncher by its key. A developer row click maps the row id to a dialog, a developer
 * screen, a cache clear or a test crash, and logs any id it does not know.
 */
package com.applovin.impl.sdk.ad;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.Glide;

import java.util.HashMap;

import analytics.AnalyticsTracker;

import app.home.ui.AdvancedToolsFragment;
import app.monitor.DeepLinkLauncher;

import fancy.lib.ads.AdsDebugActivity;
import fancy.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import fancy.lib.applock.ui.activity.AppLockDeveloperActivity;
import fancy.lib.main.ui.activity.developer.DeveloperActivity;
import fancy.lib.main.ui.activity.developer.DynamicHomeFeaturesDeveloperActivity;
import fancy.lib.main.ui.activity.developer.LicenseDeveloperActivity;
import fancy.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import fancy.lib.main.ui.activity.developer.NotificationReminderDeveloperActivity;
import fancy.lib.main.ui.activity.developer.PermissionsDeveloperActivity;
import fancy.lib.main.ui.activity.developer.PushDeveloperActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserDeveloperActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoDeveloperActivity;
import fancy.security.ui.view.AdvancedToolsGridView;

import listitem.ThinkItem;

import logging.Logger;

/**
 * Click listener of two screens; kind picks which: 1 the advanced tools grids, 2 the developer
 * panel's rows.
 */
public final class v_2 implements AdvancedToolsGridView.AdvancedToolListener, ThinkItem.OnItemClickListener {
    /**
     * One logger for the class, tagged after the developer screen whose unknown row ids it
     * reports.
     */
    private static final Logger LOG = new Logger("DeveloperActivity");
    public final Object target;
    public final int kind;

    public v_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** A tool of the advanced tools page: opens its feature. */
    @Override
    public void onToolClick(String key) {
        AdvancedToolsFragment fragment = (AdvancedToolsFragment) target;
        Activity activity = fragment.getActivity();
        // A click can arrive while the fragment is detached or its activity is closing; there is
        // then no live activity to start from.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("tool", key);
        AnalyticsTracker.getInstance().sendEvent("CLK_AdvancedTool", params);
        // The same key that went into the event picks the feature, so the logged tool and the
        // opened one match; the third argument is passed as null.
        DeepLinkLauncher.launch(key, activity, null);
    }

    /** A row of the developer panel: opens the developer screen or dialog it names. */
    @Override
    public void onItemClick(int position, int id) {
        DeveloperActivity activity = (DeveloperActivity) target;
        // Dispatch is on the row id, not its position, so reordering rows does not change what
        // each one opens.
        switch (id) {
            case 1:
                new DeveloperActivity.ChangeInstallTimeDialogFragment().showSafely(activity, "ChangeInstallTimeDialogFragment");
                return;
            case 2:
                new DeveloperActivity.UserRandomNumberDialogFragment().showSafely(activity, "UserRandomNumberDialogFragment");
                return;
            case 6:
                open(activity, MiscInfoDebugActivity.class);
                return;
            case 103:
                // Glide clears its memory cache on the main thread but its disk cache only off it,
                // hence the separate thread for the disk part.
                Glide.get(activity).clearMemory();
                new Thread(() -> Glide.get(activity).clearDiskCache()).start();
                return;
            case 105:
                // Nothing here catches this, so it leaves the click callback and takes the app
                // down.
                throw new RuntimeException("Test crash from the developer panel");
            case 110:
                open(activity, PermissionsDeveloperActivity.class);
                return;
            case 111:
                open(activity, AdsDebugActivity.class);
                return;
            case 112:
                open(activity, PushDeveloperActivity.class);
                return;
            case 209:
                open(activity, DynamicHomeFeaturesDeveloperActivity.class);
                return;
            case 301:
                open(activity, AppLockDeveloperActivity.class);
                return;
            case 303:
                open(activity, SimilarPhotoDeveloperActivity.class);
                return;
            case 310:
                open(activity, LicenseDeveloperActivity.class);
                return;
            case 311:
                open(activity, AntivirusDeveloperActivity.class);
                return;
            case 313:
                open(activity, NotificationReminderDeveloperActivity.class);
                return;
            case 314:
                open(activity, WebBrowserDeveloperActivity.class);
                return;
            default:
                // Ids without a case, for example 3, only produce a debug line.
                LOG.debug("No developer screen for item " + id);
        }
    }

    private static void open(Activity activity, Class<? extends Activity> screen) {
        // The intent is started from the activity itself, so no new-task flag is needed.
        activity.startActivity(new Intent(activity, screen));
    }
}
