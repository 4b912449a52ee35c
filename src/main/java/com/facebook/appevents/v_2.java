/*
 * Failure callback that only writes the exception to the update controller's shared logger; no
 * retry or user message follows here.
 */
package com.facebook.appevents;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import app.appupdate.GpUpdateController;

/** Failure of the Play completeUpdate call (app-update). */
public final class v_2 implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {
        GpUpdateController.logger.error("Complete update failed", e);
    }
}
