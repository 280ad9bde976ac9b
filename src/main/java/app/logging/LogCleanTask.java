package app.logging;

/** Runs one LogCleaner pass off the calling thread; a failure is only printed. */
final class LogCleanTask implements Runnable {

	private final LogCleaner cleaner;

	LogCleanTask(LogCleaner cleaner) {
		this.cleaner = cleaner;
	}

	@Override
	public void run() {
		try {
			cleaner.deleteOldLogs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
