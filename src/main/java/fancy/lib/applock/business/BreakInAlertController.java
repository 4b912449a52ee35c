package fancy.lib.applock.business;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import androidx.core.content.ContextCompat;

import common.BackgroundExecutors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lockdata.BreakInAlertConfig;
import lockdata.BreakInAlertDao;

import logging.Logger;

/**
 * Break-in alerts: counts the wrong PINs or patterns entered on the lock of an app; when the count
 * set in the break-in settings is reached (and the alerts are on), the front camera takes a photo
 * and an alert with the app, the time and the photo is recorded. After the next right unlock the
 * alerts the user has not seen yet are shown.
 */
public final class BreakInAlertController {
    public static final Logger LOG = Logger.create(BreakInAlertController.class);

    private static final String AFTER_UNLOCK_ACTIVITY = "fancy.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity";

    private static volatile BreakInAlertController instance;

    public final Context context;
    public final BreakInAlertDao dao;
    /** The app whose lock is showing, and the wrong entries made on it since it showed. */
    private String packageName;
    private int wrongCount;

    private BreakInAlertController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dao = new BreakInAlertDao(this.context);
    }

    public static BreakInAlertController getInstance(Context context) {
        if (instance == null) {
            synchronized (BreakInAlertController.class) {
                if (instance == null) {
                    instance = new BreakInAlertController(context);
                }
            }
        }
        return instance;
    }

    /** The lock of an app showed: its count of wrong entries starts again. */
    public void onLockShown(String packageName) {
        this.packageName = packageName;
        wrongCount = 0;
    }

    /** A wrong PIN or pattern on the lock of the app; the entry that reaches the set count takes the photo. */
    public void onWrongInput(String packageName) {
        if (!packageName.equals(this.packageName)) {
            onLockShown(packageName);
        }
        wrongCount++;
        BreakInAlertConfig config = BreakInAlertConfig.getInstance(context);
        if (!config.isEnabled() || wrongCount != config.getEntriesCount()) {
            return;
        }
        LOG.debug("Break-in on " + packageName + " after " + wrongCount + " wrong entries");
        takePhoto(packageName, System.currentTimeMillis());
    }

    /**
     * The right PIN or pattern was entered. Returns true when alerts the user has not seen were
     * recorded; they are shown then.
     */
    public boolean onUnlocked() {
        wrongCount = 0;
        if (dao.countSince(BreakInAlertConfig.getInstance(context).getLastSeenTime()) <= 0) {
            return false;
        }
        context.startActivity(new Intent().setClassName(context, AFTER_UNLOCK_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /**
     * Takes a photo with the front camera and records the alert with it. Without the camera
     * permission or a front camera, or when the camera fails, the alert is recorded without a photo.
     */
    public void takePhoto(final String packageName, final long time) {
        int cameraId = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                ? findFrontCamera() : -1;
        if (cameraId < 0) {
            LOG.warn("No front camera to use, record the alert without a photo");
            recordAlert(packageName, null, time);
            return;
        }
        Camera camera = null;
        final SurfaceTexture previewTexture = new SurfaceTexture(0);
        try {
            camera = Camera.open(cameraId);
            // A preview must run before a picture; it goes to a texture nobody shows.
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
            final Camera openedCamera = camera;
            camera.takePicture(null, null, (data, c) -> {
                openedCamera.release();
                previewTexture.release();
                recordAlert(packageName, data, time);
            });
        } catch (IOException | RuntimeException e) {
            LOG.error("Failed to take the break-in photo", e);
            if (camera != null) {
                camera.release();
            }
            previewTexture.release();
            recordAlert(packageName, null, time);
        }
    }

    private static int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return id;
            }
        }
        return -1;
    }

    /** Saves the photo (if any) in the photo folder and adds the alert, off the main thread. */
    private void recordAlert(final String packageName, final byte[] jpeg, final long time) {
        BackgroundExecutors.ioPool.execute(() -> {
            String photoPath = null;
            if (jpeg != null) {
                File dir = BreakInAlertDao.getPhotoDir(context);
                File photo = new File(dir, time + ".jpg");
                if (dir.isDirectory() || dir.mkdirs()) {
                    try (FileOutputStream out = new FileOutputStream(photo)) {
                        out.write(jpeg);
                        photoPath = photo.getAbsolutePath();
                    } catch (IOException e) {
                        LOG.error("Failed to save the break-in photo", e);
                    }
                }
            }
            long id = dao.insert(packageName, photoPath, time);
            LOG.debug("Break-in alert " + id + " recorded, photo: " + photoPath);
        });
    }
}
