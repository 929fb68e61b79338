/*
 * Queued task whose background step clears the tracker's last payload and returns null.
 */
package app.task;

public final class ClearTask extends QueuedTask {
  @Override
  public final String doInBackground(Object... ignored) {
    ((ch.HierarchyTracker) listener).lastPayload = null;
    return null;
  }

  public ClearTask(QueuedTask.TaskCallback cb) {
    super(cb);
  }
}
