package task;

/** A task that records when it starts. */
public interface Startable {

	void start();
}
