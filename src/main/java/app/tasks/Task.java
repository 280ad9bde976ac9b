package app.tasks;

import bolts.CancellationToken;
import bolts.ExecutorException;
import bolts.UnobservedTaskException;

import com.minovio.health.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Represents an asynchronous operation.
 *
 * @param <TResult> The type of the result of the task.
 */
public class Task<TResult> {
    public static final ExecutorService BACKGROUND_EXECUTOR = BoltsExecutors.background();

    private static final Executor IMMEDIATE_EXECUTOR = BoltsExecutors.immediate();

    public static final Executor UI_EXECUTOR = ThreadUtil::post;

    /**
     * Handles {@code unobservedException} events for all {@code Task} objects.
     */
    private static volatile UnobservedExceptionHandler unobservedHandler;

    /**
     * Shared completed tasks; forResult returns these for null and Boolean values instead of
     * allocating.
     */
    @SuppressWarnings("unchecked")
    private static Task<?> NULL_RESULT = new Task<Object>(null);
    private static Task<Boolean> TRUE_RESULT = new Task<>(Boolean.TRUE);
    private static Task<Boolean> FALSE_RESULT = new Task<>(Boolean.FALSE);
    @SuppressWarnings("unchecked")
    private static Task CANCELLED_TASK = new Task<Object>(true);
    /**
     * Guards every state field and the continuation list.
     */
    private final Object lock = new Object();
    private boolean completed;
    private boolean cancelled;
    private TResult result;
    private Exception error;
    private boolean errorHandled;
    private UnobservedErrorNotifier unobservedError;

    /**
     * Set to null once callbacks have run, so registration must check completion first.
     */
    private List<Continuation<TResult, Void>> continuations = new ArrayList<>();

    Task() {
    }

    private Task(TResult result) {
        trySetResult(result);
    }

    /**
     * Passing true gives an already-cancelled task, as used for CANCELLED_TASK.
     */
    private Task(boolean cancelled) {
        if (cancelled) {
            trySetCancelled();
        } else {
            trySetResult(null);
        }
    }

    public static <TResult> Task<TResult> callAsync(final Callable<TResult> callable, Executor executor) {
        return callAsyncWithToken(callable, executor, null);
    }

    public static <TResult> Task<TResult> callAsyncWithToken(final Callable<TResult> callable, Executor executor, final CancellationToken cancellationToken) {
        final TaskCompletionSource<TResult> completionSource = new TaskCompletionSource<TResult>();
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A CancellationException from the callable goes to setCancelled(), any other
                    // exception to setError(), and a value to setResult().
                    try {
                        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
                            completionSource.setCancelled();
                            return;
                        }
                        completionSource.setResult(callable.call());
                    } catch (CancellationException e) {
                        completionSource.setCancelled();
                    } catch (Exception e) {
                        completionSource.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            // If the executor itself throws, the exception is wrapped in ExecutorException and
            // passed to setError().
            completionSource.setError(new ExecutorException(e));
        }
        return completionSource.getTask();
    }

    private static <TContinuationResult, TResult> void runContinuationAsTask(
            final TaskCompletionSource<TContinuationResult> tcs,
            final Continuation<TResult, Task<TContinuationResult>> continuation,
            final Task<TResult> task,
            Executor executor,
            final CancellationToken cancellationToken) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
                            tcs.setCancelled();
                            return;
                        }
                        Task<TContinuationResult> result = continuation.then(task);
                        // A null task from the continuation completes tcs with null rather than
                        // waiting.
                        if (result == null) {
                            tcs.setResult(null);
                        } else {
                            // Otherwise tcs follows the returned task, checking cancelled first,
                            // then faulted, then result.
                            result.continueWith(new Continuation<TContinuationResult, Void>() {
                                @Override
                                public Void then(Task<TContinuationResult> task) {
                                    if (task.isCancelled()) {
                                        tcs.setCancelled();
                                    } else if (task.isFaulted()) {
                                        tcs.setError(task.getError());
                                    } else {
                                        tcs.setResult(task.getResult());
                                    }
                                    return null;
                                }
                            });
                        }
                    } catch (CancellationException e) {
                        tcs.setCancelled();
                    } catch (Exception e) {
                        tcs.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            tcs.setError(new ExecutorException(e));
        }
    }

    private static <TContinuationResult, TResult> void runContinuation(
            final TaskCompletionSource<TContinuationResult> tcs,
            final Continuation<TResult, TContinuationResult> continuation,
            final Task<TResult> task,
            Executor executor,
            final CancellationToken cancellationToken) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
                            tcs.setCancelled();
                            return;
                        }
                        TContinuationResult result = continuation.then(task);
                        tcs.setResult(result);
                    } catch (CancellationException e) {
                        tcs.setCancelled();
                    } catch (Exception e) {
                        tcs.setError(e);
                    }
                }
            });
        } catch (Exception e) {
            tcs.setError(new ExecutorException(e));
        }
    }

    /**
     * Creates a completed task with the specified error.
     */
    public static <TResult> Task<TResult> forError(Exception error) {
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        tcs.setError(error);
        return tcs.getTask();
    }

    /**
     * Creates a completed task with the specified result.
     */
    @SuppressWarnings("unchecked")
    public static <TResult> Task<TResult> forResult(TResult value) {
        // Null and Boolean values return the shared tasks, so callers may get the same instance
        // repeatedly.
        if (value == null) {
            return (Task<TResult>) NULL_RESULT;
        }
        if (value instanceof Boolean) {
            return (Task<TResult>) ((Boolean) value ? TRUE_RESULT : FALSE_RESULT);
        }
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        tcs.setResult(value);
        return tcs.getTask();
    }

    public static UnobservedExceptionHandler getUnobservedExceptionHandler() {
        return unobservedHandler;
    }

    private void runCallbacks() {
        // Runs under the lock held by the trySet methods; an exception stops the remaining
        // continuations and propagates to the caller.
        synchronized (lock) {
            for (Continuation<TResult, Void> continuation : continuations) {
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // From here on, continuations are run directly by continueWith instead of being
            // queued.
            continuations = null;
        }
    }

    /**
     * Adds a continuation that will be scheduled using the executor, returning a
     * new task that completes after the continuation has finished running. This allows the
     * continuation to be scheduled on a different thread.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
        return continueWithExecutor(continuation, IMMEDIATE_EXECUTOR, null);
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithExecutor(
            final Continuation<TResult, TContinuationResult> continuation,
            final Executor executor,
            final CancellationToken cancellationToken) {
        final TaskCompletionSource<TContinuationResult> tcs = new TaskCompletionSource<>();

        boolean completed;
        // Checking completion and queueing happen under one lock, so no continuation is lost
        // between the two; an already completed task runs it outside the lock.
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {

                continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task<TResult> task) {
                        Task.runContinuation(tcs, continuation, task, executor, cancellationToken);
                        return null;
                    }
                });
            }
        }
        if (completed) {
            Task.runContinuation(tcs, continuation, this, executor, cancellationToken);
        }

        return tcs.getTask();
    }

    /**
     * Adds a continuation that will be scheduled using the executor, returning a
     * new task that completes after the task returned by the continuation has completed.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(Continuation<TResult, Task<TContinuationResult>> continuation) {
        return continueWithTaskExecutor(continuation, IMMEDIATE_EXECUTOR, null);
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithTaskExecutor(
            final Continuation<TResult, Task<TContinuationResult>> continuation,
            final Executor executor,
            final CancellationToken cancellationToken) {
        final TaskCompletionSource<TContinuationResult> tcs = new TaskCompletionSource<>();

        boolean completed;
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {
                continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task<TResult> task) {
                        Task.runContinuationAsTask(tcs, continuation, task, executor, cancellationToken);
                        return null;
                    }
                });
            }
        }
        if (completed) {
            Task.runContinuationAsTask(tcs, continuation, this, executor, cancellationToken);
        }

        return tcs.getTask();
    }

    /**
     * Gets the error for the Task. If the task has not completed yet, will return {@code null}.
     *
     * @return the error for the Task or {@code null} if none.
     */
    public Exception getError() {
        synchronized (lock) {
            if (error != null) {
                // Reading the error marks it handled and releases any pending unobserved-error
                // holder through setObserved().
                errorHandled = true;
                if (unobservedError != null) {
                    unobservedError.setObserved();
                    unobservedError = null;
                }
            }
            return error;
        }
    }

    /**
     * Gets the result of a successful task. If the task has not completed or has been cancelled,
     * this will return {@code null}.
     *
     * @return the result of a successful task or {@code null} if not completed or cancelled
     */
    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    /**
     * Returns {@code true} if the task was cancelled, otherwise {@code false}.
     */
    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    /**
     * Returns {@code true} if the task has completed; otherwise {@code false}.
     */
    public boolean isCompleted() {
        synchronized (lock) {
            return completed;
        }
    }

    /**
     * Returns {@code true} if the task has faulted; otherwise {@code false}.
     */
    public boolean isFaulted() {
        synchronized (lock) {
            // Goes through getError, so asking whether a task faulted also counts as observing its
            // error.
            return getError() != null;
        }
    }

    boolean trySetCancelled() {
        synchronized (lock) {
            // Only the first outcome sticks; later trySet calls return false.
            if (completed) {
                return false;
            }
            completed = true;
            cancelled = true;
            // Waiters on lock are woken before the continuations run.
            lock.notifyAll();
            runCallbacks();
            return true;
        }
    }

    boolean trySetError(Exception error) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            this.error = error;
            // Reset so that only a read made by a continuation during runCallbacks counts; if none
            // reads it and a handler is set, an UnobservedErrorNotifier is kept.
            errorHandled = false;
            lock.notifyAll();
            runCallbacks();
            if (!errorHandled && Task.getUnobservedExceptionHandler() != null) {
                unobservedError = new UnobservedErrorNotifier(this);
            }
            return true;
        }
    }

    boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            this.result = result;
            lock.notifyAll();
            runCallbacks();
            return true;
        }
    }

    /**
     * Handle cases where there was an unobserved exception on a task.
     */
    public interface UnobservedExceptionHandler {
        /**
         * Method that gets invoked when there was an unobserved exception on a task.
         *
         * @param t The unobserved task.
         * @param e The unobserved exception.
         */
        void unobservedException(Task<?> t, UnobservedTaskException e);
    }

}
