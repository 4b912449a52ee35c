/*
 * Before main init, resets the stored channel id to 0, stores the promotion source in the "main"
 * preferences and starts the billing manager.
 */
package app.ads;

import app.dispatch.StringUtils;

import android.content.SharedPreferences;

import channel.ChannelUtils;

import fancy.security.MainApplication;

import purchase.BillingManager;

public final class PromotionSourceInitializer implements AppInitTask {

    @Override
    public void onPreInit(MainApplication app) {
        SharedPreferences sharedPreferences = app.getSharedPreferences("main", 0);
        // A null preference object skips the write; apply() saves asynchronously.
        SharedPreferences.Editor channelEditor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (channelEditor != null) {
            channelEditor.putInt("channel_id", 0);
            channelEditor.apply();
        }
        String promotionSource = StringUtils.valueOf(ChannelUtils.getPromotionSource(app));
        SharedPreferences promotionPreferences = app.getSharedPreferences("main", 0);
        SharedPreferences.Editor promotionEditor = promotionPreferences == null ? null : promotionPreferences.edit();
        if (promotionEditor != null) {
            promotionEditor.putString("promotion_source", promotionSource);
            promotionEditor.apply();
        }
        // Billing starts only after both preference writes are queued, with false as its one
        // argument.
        BillingManager.getInstance(app).start(false);
    }
}
