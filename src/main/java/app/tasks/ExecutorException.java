package app.tasks;

/**
 * Wraps an exception thrown by an {@link java.util.concurrent.Executor} while a {@link Task}
 * handed it work, for example a {@link java.util.concurrent.RejectedExecutionException}.
 */
public class ExecutorException extends RuntimeException {
    public ExecutorException(Exception e) {
        super("An exception was thrown by an Executor", e);
    }
}
