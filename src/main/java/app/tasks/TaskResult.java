package app.tasks;

/**
 * The result of a license-resolver step, by kind; DEFAULT is the shared empty one. The DRM config
 * builder only checks whether it got one.
 */
public final class TaskResult {
    public static final TaskResult DEFAULT = new TaskResult(0);

    public final int kind;

    public TaskResult(int kind) {
        this.kind = kind;
    }
}
