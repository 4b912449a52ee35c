/*
 * Handles two kinds of clicks, chosen by type. Type 0 opens the video player for one item of the
 * compress preview screen, passing its path as the vpa:path extra. Any other type opens the system
 * settings page for one special access permission from the permission list. It logs a
 * CLK_PM_SpecialAccess analytics event that names the page, then starts that page from the host
 * fragment's activity.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ads.AdManager;
import analytics.AnalyticsTracker;
import app.cleanui.PurchaseCallback;
import fancy.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import fancy.lib.videocompress.ui.activity.VideoPlayerActivity;
import logging.Logger;
import permissionadapter.SpecialAccessAdapter;
import permissionmodel.SpecialAccessItem;
import permissionui.SpecialAccessFragment;
import videomodel.VideoItem;

import java.util.HashMap;

public final class SpecialAccessClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    /**
     * Holds the row's data: a VideoItem for type 0 and a SpecialAccessItem otherwise. The cast in
     * onClick relies on this pairing.
     */
    public final Object item;

    public SpecialAccessClickListener(int type, Object target, Object item) {
        this.type = type;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                VideoCompressPreviewActivity activity = (VideoCompressPreviewActivity) this.target;
                VideoItem videoItem = (VideoItem) this.item;
                Logger log = VideoCompressPreviewActivity.LOG;
                String videoPath = videoItem.path;
                int i = VideoPlayerActivity.NO_FLAGS;
                // The player screen receives only the file path; no other extra is put on the
                // intent.
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                intent.putExtra("vpa:path", videoPath);
                activity.startActivity(intent);
                return;
            }
            default: {
                SpecialAccessAdapter adapter = (SpecialAccessAdapter) this.target;
                SpecialAccessItem item = (SpecialAccessItem) this.item;
                // The adapter's listener is taken to be a PurchaseCallback whose target is the
                // SpecialAccessFragment; any other listener makes the cast below throw
                // ClassCastException.
                SpecialAccessAdapter.Listener listener = adapter.listener;
                // This local shadows the type field: it holds the item's permission kind, not the
                // click kind that chose this branch.
                int type = item.type;
                SpecialAccessFragment hostFragment = (SpecialAccessFragment) ((PurchaseCallback) listener).target;
                Activity activity = hostFragment.getActivity();
                // When the fragment is detached there is no activity, so the click does nothing
                // and sends no event.
                if (activity != null) {
                    Intent intent;
                    // Item types 0 to 5 map to overlay permission, notification policy access,
                    // write settings, notification listener, battery optimization and usage
                    // access. Each branch sends its event before it builds the intent.
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type != 3) {
                                    if (type != 4) {
                                        if (type != 5) {
                                            // Any other item type yields no intent, so nothing is
                                            // started and no analytics event is sent.
                                            intent = null;
                                        } else {
                                            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                                            HashMap<String, Object> params = new HashMap<>();
                                            // The "to" parameter names the target page, so each
                                            // permission kind can be told apart within the one
                                            // shared event name.
                                            params.put("to", "UsageDataAccess");
                                            tracker.sendEvent("CLK_PM_SpecialAccess", params);
                                            intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                                        }
                                    } else {
                                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("to", "OptimizeBatteryUsage");
                                        tracker.sendEvent("CLK_PM_SpecialAccess", params);
                                        intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                                    }
                                } else {
                                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("to", "NotificationAccess");
                                    tracker.sendEvent("CLK_PM_SpecialAccess", params);
                                    intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                                }
                            } else {
                                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("to", "ChangeSystemSettings");
                                tracker.sendEvent("CLK_PM_SpecialAccess", params);
                                intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                            }
                        } else {
                            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("to", "DoNotDisturb");
                            tracker.sendEvent("CLK_PM_SpecialAccess", params);
                            intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                        }
                    } else {
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("to", "DisplayOnTop");
                        tracker.sendEvent("CLK_PM_SpecialAccess", params);
                        intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    }

                    // For a mapped type, the ad manager's suppressNextAppOpenAd is called right
                    // before the settings screen starts.
                    if (intent != null) {
                        AdManager.getInstance();
                        AdManager.suppressNextAppOpenAd();
                        activity.startActivity(intent);
                    }
                }

            }
        }
    }
}
