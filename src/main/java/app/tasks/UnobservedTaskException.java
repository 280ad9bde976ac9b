package app.tasks;

/**
 * Given to {@link Task.UnobservedExceptionHandler} for a task whose error nobody read.
 */
public class UnobservedTaskException extends RuntimeException {
    public UnobservedTaskException(Throwable cause) {
        super(cause);
    }
}
