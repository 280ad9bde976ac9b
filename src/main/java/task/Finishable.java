package task;

/** A task that records when it is done. */
public interface Finishable {

	void finish();
}
