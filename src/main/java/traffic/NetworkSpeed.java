package traffic;

/**
 * Network speed in bytes per second, each way.
 */
public final class NetworkSpeed {
    public final long uploadSpeed;
    public final long downloadSpeed;

    public NetworkSpeed(long uploadSpeed, long downloadSpeed) {
        this.uploadSpeed = uploadSpeed;
        this.downloadSpeed = downloadSpeed;
    }
}
