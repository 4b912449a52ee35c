/*
 * Handles the install-referrer broadcast. It ignores null intents and any other action,
 * URL-decodes the referrer extra, and reads utm_source, utm_medium and utm_campaign from it. It
 * reports the three values as a report_install_referrer analytics event and stores a non-empty
 * source in the private "main" preferences under promotion_source.
 */
package fancy.lib.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import analytics.AnalyticsTracker;

import com.apm.insight.e.a.c_2;

import java.util.HashMap;

import logging.Logger;

public class InstallReferrerReceiver extends BroadcastReceiver {
    public static final Logger LOG = new Logger("InstallReferrerReceiver");

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        LOG.info("InstallReferrerReceiver received");

        if (intent == null) {
            LOG.info("intent is null");
            return;
        }

        String action = intent.getAction();

        if (!"com.android.vending.INSTALL_REFERRER".equals(action)) {
            LOG.info("action is not com.android.vending.INSTALL_REFERRER: " + action);
            return;
        }

        Uri referrerUri = null;
        String referrer = intent.getStringExtra("referrer");
        // A null or empty extra leaves referrerUri null, so nothing is reported or stored.
        if (!TextUtils.isEmpty(referrer)) {
            referrer = Uri.decode(referrer);
            LOG.info("Referrer:" + referrer);
            // The referrer is a bare query string, so it is appended after '?' to a placeholder
            // URI to let getQueryParameter split it; e.g. utm_source=news&utm_medium=email yields
            // source news, medium email and campaign null.
            referrerUri = Uri.parse("http://uri-helper/?" + referrer);
        }

        if (referrerUri != null) {
            String promotionSource = referrerUri.getQueryParameter("utm_source");
            // Empty values become null, so the event and the log carry null rather than an empty
            // string for a missing parameter.
            if (TextUtils.isEmpty(promotionSource)) {
                promotionSource = null;
            }

            String promotionMedium = referrerUri.getQueryParameter("utm_medium");
            if (TextUtils.isEmpty(promotionMedium)) {
                promotionMedium = null;
            }

            String promotionCampaign = referrerUri.getQueryParameter("utm_campaign");
            if (TextUtils.isEmpty(promotionCampaign)) {
                promotionCampaign = null;
            }

            HashMap params = c_2.c(
                    "utm_source", promotionSource,
                    "utm_medium", promotionMedium
            );
            params.put("utm_campaign", promotionCampaign);
            AnalyticsTracker.getInstance().sendEvent("report_install_referrer", params);
            LOG.info("promotionSource: " + promotionSource + ", medium: " + promotionMedium + ", campaign: " + promotionCampaign);

            // Only a non-empty source is persisted, so a broadcast without one leaves any earlier
            // stored value in place; apply() writes asynchronously.
            if (!TextUtils.isEmpty(promotionSource)) {
                SharedPreferences settings = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = null;
                if (settings != null) {
                    editor = settings.edit();
                }

                if (editor != null) {
                    editor.putString("promotion_source", promotionSource);
                    editor.apply();
                }
            }
        }
    }
}
