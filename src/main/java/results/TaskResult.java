package results;

/**
 * The two-part result a {@link tasks.TaskController}'s listener receives.
 */
public final class TaskResult {
    public final Object first;
    public final Object second;

    public TaskResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
