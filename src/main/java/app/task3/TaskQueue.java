/*
 * pending holds the waiting tasks and current marks the running one. enqueue starts work only when
 * nothing is running, and each task's finish hands control back through runNext. finish runs from
 * onPostExecute on the main thread, so the next task starts only after the previous one's result
 * has been delivered.
 */
package app.task3;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Runs queued tasks one after another on a single worker thread.
public final class TaskQueue {
    public final ArrayDeque<QueuedTask> pending = new ArrayDeque<>();
    public QueuedTask current = null;
    public final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, workQueue);

    public final void enqueue(QueuedTask queuedTask) {
        queuedTask.queue = this;
        this.pending.add(queuedTask);
        if (this.current == null) {
            runNext();
        }
    }

    public final void runNext() {
        QueuedTask poll = this.pending.poll();
        this.current = poll;
        // An empty pending deque leaves current null, so the next enqueue starts at once.
        if (poll != null) {
            poll.executeOnExecutor(this.executor);
        }
    }
}
