/*
 * Registers two cameras with the shadow CameraManager, and only camera "1" reports a flash. It
 * then drives FlashlightActivity through setup, two taps on the content view and teardown. After
 * setup the torch of camera "1" must be on and the state label must read the "on" string. After
 * the first tap both must be off. The second tap is never checked on its own: the last assertion
 * only shows the torch is off once the screen is paused, stopped and destroyed.
 */
package fancy.lib.toolbar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

/** The flashlight: the torch of the camera that has a flash goes on at once, a tap switches it, closing turns it off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlashlightActivityTest {

    @Test
    public void torchOfTheFlashCameraFollowsTapsAndGoesOffOnClose() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowCameraManager cameras = shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
        // Camera "0" gets default characteristics with no flash flag, so the activity has to
        // choose camera "1" rather than simply the first id.
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraCharacteristics withFlash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(withFlash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        cameras.addCamera("1", withFlash);

        // setup() runs create, start and resume, so the torch is expected on before any tap.
        ActivityController<FlashlightActivity> controller = Robolectric.buildActivity(FlashlightActivity.class).setup();
        TextView state = controller.get().findViewById(R.id.tv_state);
        assertTrue(cameras.getTorchMode("1"));
        assertEquals(app.getString(R.string.text_flashlight_on), state.getText().toString());

        controller.get().findViewById(R.id.v_content).performClick();
        assertFalse(cameras.getTorchMode("1"));
        assertEquals(app.getString(R.string.text_flashlight_off), state.getText().toString());

        // Whatever state this tap leaves the torch in, closing the screen must end with it off.
        controller.get().findViewById(R.id.v_content).performClick();
        controller.pause().stop().destroy();
        assertFalse(cameras.getTorchMode("1"));
    }
}
