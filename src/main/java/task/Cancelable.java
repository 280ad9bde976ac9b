package task;

/** A task that can be canceled; canceling twice does nothing more. */
public interface Cancelable {

	void cancel();

	boolean isCanceled();
}
