package deviceinfo;

import android.hardware.Sensor;

import java.util.List;

/**
 * Sensor lookups for the device status screen.
 */
public final class SensorUtil {
    private SensorUtil() {
    }

    /** Whether the list (from SensorManager.getSensorList) holds a sensor of the type. */
    public static boolean hasSensor(int type, List<Sensor> sensors) {
        if (sensors == null) {
            return false;
        }
        for (Sensor sensor : sensors) {
            if (sensor != null && sensor.getType() == type) {
                return true;
            }
        }
        return false;
    }
}
