package app.tasks;

import bolts.UnobservedTaskException;

/**
 * Kept by a faulted {@link Task} whose error was not read while its continuations ran. If the
 * error is still unread when this holder is collected, the unobserved-exception handler is told.
 */
class UnobservedErrorNotifier {
    private Task<?> task;

    UnobservedErrorNotifier(Task<?> task) {
        this.task = task;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void finalize() throws Throwable {
        try {
            Task<?> faulted = this.task;
            if (faulted != null) {
                Task.UnobservedExceptionHandler handler = Task.getUnobservedExceptionHandler();
                if (handler != null) {
                    handler.unobservedException(faulted, new UnobservedTaskException(faulted.getError()));
                }
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * The error has been read: nothing is reported.
     */
    void setObserved() {
        task = null;
    }
}
