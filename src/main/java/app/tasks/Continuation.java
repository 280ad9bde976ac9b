package app.tasks;

/**
 * Interface used with {@link Task#continueWith(Continuation)} and
 * {@link Task#continueWithTask(Continuation)} to allow users to continue
 * execution with another Task.
 *
 * @param <TTaskResult>         The type of the input Tasks's result.
 * @param <TContinuationResult> The type of the output Task's result.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
    /**
     * Called when a Task has completed.
     *
     * @param task The completed Task.
     * @return an arbitrary value.
     */
    TContinuationResult then(Task<TTaskResult> task);
}
