package batteryevent;

/**
 * EventBus event: the device started or stopped charging.
 */
public final class BatteryChargingChangedEvent {
    public final boolean isCharging;

    public BatteryChargingChangedEvent(boolean isCharging) {
        this.isCharging = isCharging;
    }
}
