/*
 * Ends a VideoCompressingActivity after compression and is installed as its backAction by
 * TypedRunnable type 0. In case 0, when needShowAd is false it may request an interstitial first.
 * It then sets RESULT_OK and finishes. Any type other than 0 throws IllegalArgumentException.
 */
package app.ui.handlers;

import android.app.Activity;


import app.remoteconfig.RemoteConfigManager2;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

public final class CompressResultRunnable2 implements Runnable {
    public final int type;
    public final Object target, argument;

    public CompressResultRunnable2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }


    @Override
    public final void run() {
        switch (type) {
            case 0:


                final VideoCompressingActivity compressingActivity = (VideoCompressingActivity) target;
                // argument must be a Boolean; a null value throws NullPointerException when it is
                // unboxed in the check below.
                final Boolean needShowAd = (Boolean) argument;
                // Finishing procedures
                if (!needShowAd) {
                    final IgnoreResultConsumer empty = new IgnoreResultConsumer();
                    // Show interstitial ad before the task result
                    if (RemoteConfigManager2.getInstance()
                            .getBoolean("app", "ShowInterstitialAdBeforeTaskResult", true)) {
                        // The ad result goes through AdLoadCallback to IgnoreResultConsumer, so
                        // finishing is not tied to it: setResult and finish run as soon as
                        // showInterstitialAd returns.
                        ads.AdManager.getInstance().showInterstitialAd(
                                compressingActivity,
                                "I_TR_VideoCompress",
                                new AdLoadCallback(
                                        compressingActivity, empty));
                    } else {
                        empty.accept(Boolean.FALSE);
                    }
                }
                compressingActivity.setResult(Activity.RESULT_OK);
                compressingActivity.finish();
                return;

            // Kinds 1, 2 and the first commit's default ran ad SDK and dependency-injection
            // internals that this app does not have (src/pending/sdk-cases); nothing posts them.
            default:
                throw new IllegalArgumentException("Unknown type " + type);
        }
    }
}
