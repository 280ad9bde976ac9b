/*
 * Runs onStart, calls doWork in a loop while running is true, then runs onStop, all on this
 * thread.
 */
package app.worker;

public class LoopThread extends Thread
{
  public volatile boolean running = false;

  public synchronized void start() {
    // Set before super.start so that run's first check sees true.
    this.running = true;
    super.start();
  }

  public void quit() {
    if (!(this.running)) return;
    this.running = false;
  }

  public void doWork()
  {
    throw null;
  }

  public void onStart() {
  }

  public void onStop() {
  }

  // Repeats doWork until quit() is called
  public final void run()
  {
    onStart();
    while (this.running)
      try {
        doWork();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    onStop();
  }
}
