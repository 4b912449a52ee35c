package battery;

import android.content.Context;
import android.os.BatteryManager;

import java.util.ArrayList;

/**
 * The latest battery current readings in mA (negative while discharging), oldest first; the
 * battery widgets chart them. Keeps the last {@link #MAX_RECORDS}.
 */
public final class BatteryCurrentRecorder {
    public static final int MAX_RECORDS = 60;
    private static final BatteryCurrentRecorder INSTANCE = new BatteryCurrentRecorder();

    private final ArrayList<Float> records = new ArrayList<>();

    public static BatteryCurrentRecorder getInstance() {
        return INSTANCE;
    }

    /** Adds a reading of the present battery current; a device that reports none adds nothing. */
    public void record(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (manager == null) {
            return;
        }
        long microAmps = manager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
        if (microAmps == Long.MIN_VALUE) {
            return;
        }
        add(microAmps / 1000f);
    }

    public synchronized void add(float milliAmps) {
        records.add(milliAmps);
        if (records.size() > MAX_RECORDS) {
            records.remove(0);
        }
    }

    /** The readings from index fromIndex on. */
    public synchronized Float[] getRecords(int fromIndex) {
        int from = Math.max(0, Math.min(fromIndex, records.size()));
        return records.subList(from, records.size()).toArray(new Float[0]);
    }
}
