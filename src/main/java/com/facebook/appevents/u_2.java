package com.facebook.appevents;

import com.google.android.gms.tasks.OnSuccessListener;

import app.appupdate.GpUpdateController;

/** Success of the Play completeUpdate call (app-update; the app restarts into the new version). */
public final class u_2 implements OnSuccessListener<Object> {
    @Override
    public void onSuccess(Object result) {
        GpUpdateController.logger.info("Complete update success");
    }
}
