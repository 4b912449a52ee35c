/*
 * Error for trying to show an ad that was never loaded. The factory derives the message from a
 * fixed text and the placement id, passes placement id, ad unit id and message as parameters, and
 * reports domain "GMA".
 */
package com.unity3d.scar.adapter.common;

import io.bidmachine.media3.exoplayer.source.c0_2;

import scarmodel.AdRequest2;

public final class NotLoadedError extends AdError {

    public static NotLoadedError createNotLoadedError(AdRequest2 adRequest) {
        String message = c0_2.a("Cannot show ad that is not loaded for placement ", adRequest.placementId);
        return new NotLoadedError(ScarErrorCode.AD_NOT_LOADED_ERROR, message, new Object[]{adRequest.placementId, adRequest.adUnitId, message});
    }

    public NotLoadedError(Enum<?> code, String message, Object[] params) {
        super(code, message, params);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }
}
