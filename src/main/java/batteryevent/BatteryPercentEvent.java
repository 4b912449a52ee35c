package batteryevent;

/**
 * EventBus event: the battery level changed, in percent.
 */
public final class BatteryPercentEvent {
    public final int percent;

    public BatteryPercentEvent(int percent) {
        this.percent = percent;
    }
}
