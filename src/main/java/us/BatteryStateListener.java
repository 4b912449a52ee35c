package us;

import vs.BatteryInfo;

/**
 * Told each new battery reading of the BatteryMonitor.
 */
public interface BatteryStateListener {
    void onBatteryStateChanged(BatteryInfo info);
}
