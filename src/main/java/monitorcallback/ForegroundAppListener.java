package monitorcallback;

import appmonitor.TaskInfo;

/**
 * Told when another app comes to the front. Returning false reports the same app again on the next
 * check.
 */
public interface ForegroundAppListener {
    boolean onForegroundAppChanged(TaskInfo taskInfo);
}
