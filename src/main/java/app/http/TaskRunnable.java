/*
 * Main-thread runnable that carries a request and progress values; its run body does nothing with
 * them.
 */
package app.http;

public class TaskRunnable implements Runnable {
    public final AsyncRequest request;
    public final Object[] args;

    public TaskRunnable(AsyncRequest request, Object[] args) {
        this.request = request;
        this.args = args;
    }

    @Override
    public void run() {
      // No progress is published.
  }
}
