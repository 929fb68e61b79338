/*
 * AsyncTask base for tasks that a queue runs one at a time. After each result, if an owner is set,
 * it clears the queue's current task and starts the next one.
 */
package app.task;

import android.os.AsyncTask;

public abstract class QueuedTask extends AsyncTask<Object, Void, String> {
    public final TaskCallback listener;
    public QueueOwner owner;

    public interface QueueOwner {
    }

    public interface TaskCallback {
    }

    public QueuedTask(TaskCallback cbList) {
        listener = cbList;
    }

    @Override
    public void onPostExecute(String json) {
        QueueOwner own = owner;
        if (own != null) {
            TaskQueue queue = (TaskQueue) own;
            queue.current = null;
            queue.runNext();
        }
    }
}
