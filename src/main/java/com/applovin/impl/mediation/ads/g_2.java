/*
 * Defers one call chosen by kind, each taking a target and one argument. Every kind except 2
 * forwards both to a static method elsewhere, while kind 2 runs inline: with the target as a
 * Context and the argument as a URI suffix, it queries the install referrer provider of the first
 * Meta app found and sends the first row as an analytics event, closing any cursor it opened.
 */
package com.applovin.impl.mediation.ads;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.applovin.impl.y2_2;
import com.applovin.sdk.AppLovinSdk;

import io.bidmachine.media3.exoplayer.source.u_2;
import io.bidmachine.media3.extractor.SeekMap;

// Runs one of several deferred actions, selected by kind.
public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public g_2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MaxAdViewImpl.n((MaxAdViewImpl) this.target, (y2_2) this.argument);
                return;
            case 1:
                com.applovin.impl.sdk.k_2.a((com.applovin.impl.sdk.k_2) this.target,
                        (AppLovinSdk.SdkInitializationListener) this.argument);
                return;
            case 2:
                Context context = (Context) this.target;
                String referrer = (String) this.argument;
                logging.Logger logger = tracking.InstallReferrerHelper.logger;
                logger.debug("sendMetaInstallReferrerEvent");
                // outer lets the outer handler close the cursor when a Throwable escapes the inner
                // block; inner lets the Exception handler keep the cursor after a failed read.
                Cursor outer = null;
                Cursor result;
                try {
                    Cursor inner = null;
                    try {
                        inner = null;
                        String[] columns = {"install_referrer", "is_ct", "actual_timestamp"};
                        Uri uri;
                        // Query the first installed Meta app that exposes an install referrer provider.
                        if (context.getPackageManager()
                                .resolveContentProvider("com.facebook.katana.provider.InstallReferrerProvider", 0)
                                != null) {
                            uri = Uri.parse("content://com.facebook.katana.provider.InstallReferrerProvider/" + referrer);
                            logger.debug("Facebook app installed. ");
                        } else if (context.getPackageManager()
                                .resolveContentProvider("com.instagram.contentprovider.InstallReferrerProvider", 0)
                                != null) {
                            uri = Uri.parse("content://com.instagram.contentprovider.InstallReferrerProvider/" + referrer);
                            logger.debug("Instagram app installed. ");
                        } else {
                            // When none of the three providers resolves, run logs and returns
                            // before querying, so there is no cursor to close.
                            if (context.getPackageManager()
                                    .resolveContentProvider("com.facebook.lite.provider.InstallReferrerProvider", 0)
                                    == null) {
                                logger.error("No meta apps installed.", null);
                                return;
                            }
                            uri = Uri.parse("content://com.facebook.lite.provider.InstallReferrerProvider/" + referrer);
                            logger.debug("Facebook Lite app installed. ");
                        }
                        result = context.getContentResolver().query(uri, columns, null, null, null);
                        outer = result;
                        inner = result;
                        // A null cursor and an empty one both log the missing-referrer error, but
                        // only the null case returns early; an empty cursor still reaches the
                        // close below.
                        if (result != null && result.moveToFirst()) {
                            int columnIndex = result.getColumnIndex("install_referrer");
                            int columnIndex1 = result.getColumnIndex("actual_timestamp");
                            int columnIndex2 = result.getColumnIndex("is_ct");
                            String installReferrer = result.getString(columnIndex);
                            long timestamp = result.getLong(columnIndex1);
                            // buildEventParams combines the is_ct flag, timestamp and referrer,
                            // and its values map becomes the th_install_referrer_meta event
                            // payload.
                            analytics.AnalyticsTracker.EventParams details = tracking.InstallReferrerHelper.buildEventParams(result.getInt(columnIndex2), timestamp, installReferrer);
                            analytics.AnalyticsTracker.getInstance().sendEvent("th_install_referrer_meta", details.values);
                        } else {
                            logger.error("No install referrer found.", null);
                            if (result == null) {
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // A failed query or read is logged, and any cursor already obtained is
                        // carried out so the shared close below still runs.
                        result = inner;
                        outer = result;
                        logger.error(null, e);
                        if (result == null) {
                            return;
                        }
                    }
                } catch (Throwable e) {
                    // Reached by Throwables that are not Exceptions, or by anything the inner
                    // catch throws; the cursor is closed before the throwable is rethrown.
                    if (outer != null) {
                        outer.close();
                    }
                    throw e;
                }
                result.close();
                return;
            default:
                u_2.d((u_2) this.target, (SeekMap) this.argument);
                return;
        }
    }
}
