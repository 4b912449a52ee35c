/*
 * Dispatches taps on the ads debug screen's rows by item id. Ids 7, 12, 13, 23 and 24 each start
 * one action on the held activity, and any other id is ignored. The two native full-screen ad
 * launches pass callbacks that only react to failure, with a toast, and leave shown and dismiss
 * empty.
 */
package com.applovin.impl.sdk.ad;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.ump.UserMessagingPlatform;

import ads.AdManager;

import fancy.lib.ads.AdsDebugActivity;
import fancy.lib.ads.ui.activity.NativeAppOpenActivity;
import fancy.lib.ads.ui.activity.NativeInterstitialActivity;

import listitem.ThinkItem;

/**
 * The tappable rows of AdsDebugActivity, by item id: the mediation's test screen, resetting and
 * showing the consent state, and trying the full-screen native ads.
 */
public final class f_2 implements ThinkItem.OnItemClickListener {
    public final AdsDebugActivity activity;

    public f_2(AdsDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, int id) {
        // The switch uses the item id, not the position, so each action stays tied to its row even
        // if the rows move; position is never read.
        switch (id) {
            case 7:
                AdManager.getInstance().showMediationDebugger(activity);
                break;
            case 12:
                // Reset clears the stored consent state so the next consent request starts over.
                // The toast only confirms that the tap happened.
                UserMessagingPlatform.getConsentInformation(activity).reset();
                Toast.makeText(activity, "UMP reset", Toast.LENGTH_SHORT).show();
                break;
            case 13: {
                // UMP keeps the IAB consent string in the default preferences
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                Bundle args = new Bundle();
                // If the key is absent, getString returns null and the dialog receives null as its
                // tcString argument.
                args.putString("tcString", prefs.getString("IABTCF_TCString", null));
                AdsDebugActivity.TcStringDialogFragment fragment = new AdsDebugActivity.TcStringDialogFragment();
                fragment.setArguments(args);
                fragment.showSafely(activity, "TcStringDialogFragment");
                break;
            }
            case 23:
                // The string argument names the placement for this test launch. Only a failure
                // gives visible feedback.
                NativeInterstitialActivity.launch(activity, "I_AdsDebug", new NativeInterstitialActivity.Callback() {
                    @Override
                    public void onFailed() {
                        Toast.makeText(activity, "Native interstitial failed", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                break;
            case 24:
                // This launch works like the interstitial above: it has its own placement name and
                // a toast on failure.
                NativeAppOpenActivity.launch(activity, "O_AdsDebug", new NativeAppOpenActivity.Callback() {
                    @Override
                    public void onFailed() {
                        Toast.makeText(activity, "Native app open failed", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                break;
            // Ids with no action here fall through to a no-op, so unmapped rows do nothing when
            // tapped.
            default:
                break;
        }
    }
}
