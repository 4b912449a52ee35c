package appmonitor;

/**
 * The app in front: its package and the activity last brought to the front.
 */
public final class TaskInfo {
    public final String packageName;
    public final String className;
    public final long timestamp;

    public TaskInfo(String packageName, String className, long timestamp) {
        this.packageName = packageName;
        this.className = className;
        this.timestamp = timestamp;
    }
}
