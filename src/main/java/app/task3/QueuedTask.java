/*
 * Base AsyncTask for TaskQueue. On completion, finish() clears the queue's current task and starts
 * the next one, so subclasses that override finish must call super.finish or the queue stalls.
 */
package app.task3;

import android.os.AsyncTask;

public abstract class QueuedTask extends AsyncTask<Void, Void, String> {
    public final TaskHost host;
    public TaskQueue queue;

    public interface TaskHost {
    }

    public QueuedTask(TaskHost taskHost) {
        this.host = taskHost;
    }

    public void finish(String str) {
        TaskQueue taskQueue = this.queue;
        if (taskQueue != null) {
            // this task is done, let the queue start the next one
            taskQueue.current = null;
            taskQueue.runNext();
        }
    }

    @Override
    public void onPostExecute(String str) {
        finish(str);
    }
}
