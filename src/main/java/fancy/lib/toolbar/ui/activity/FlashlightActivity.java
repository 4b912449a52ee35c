/*
 * Switches the camera torch from a full-screen activity. Opening the screen lights the torch
 * through toggleFlashlight, and onDestroy switches it off if still lit. The on flag records the
 * last state that was set successfully.
 */
package fancy.lib.toolbar.ui.activity;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.widget.TextView;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import logging.Logger;
import presenter.BasePresenter2;
import recyclebin.RecycleBinClickListener;

/**
 * Flashlight: a tap anywhere turns the camera torch on or off; it goes off when the screen closes.
 */
public class FlashlightActivity extends AppBaseActivity<BasePresenter2> {
    public static final Logger LOG = new Logger("FlashlightActivity");

    private boolean on;
    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashlight);
        stateView = findViewById(R.id.tv_state);
        findViewById(R.id.v_content).setOnClickListener(new RecycleBinClickListener(this, 1));
        // on starts false, so this first call turns the torch on.
        toggleFlashlight();
    }

    @Override
    protected void onDestroy() {
        // Toggles only when lit, since toggling an unlit torch would switch it on.
        if (on) {
            toggleFlashlight();
        }
        super.onDestroy();
    }

    public void toggleFlashlight() {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = findTorchCamera(manager);
            if (cameraId == null) {
                stateView.setText(R.string.text_flashlight_unavailable);
                return;
            }
            // on flips only after setTorchMode returns, so a failure leaves it matching the real
            // torch state.
            manager.setTorchMode(cameraId, !on);
            on = !on;
            stateView.setText(on ? R.string.text_flashlight_on : R.string.text_flashlight_off);
        } catch (CameraAccessException | RuntimeException e) {
            // CameraAccessException covers a camera that is in use or disconnected.
            // RuntimeException catches the rest the camera service throws, such as an unknown
            // camera id.
            LOG.error("Fail to switch the torch", e);
            stateView.setText(R.string.text_flashlight_unavailable);
        }
    }

    private static String findTorchCamera(CameraManager manager) throws CameraAccessException {
        if (manager == null) {
            return null;
        }
        for (String id : manager.getCameraIdList()) {
            // get returns null when the key isn't reported, and Boolean.TRUE.equals treats that as
            // no flash; the first camera with a flash wins.
            Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            if (Boolean.TRUE.equals(flash)) {
                return id;
            }
        }
        return null;
    }
}
