/*
 * Runs queued tasks one after another on a single worker thread. enqueue starts a task only when
 * none is current, and each finished task calls runNext to start the following one.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue implements QueuedTask.QueueOwner {
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    public final ArrayDeque<QueuedTask> pending = new ArrayDeque<>();
    public QueuedTask current = null;

    public final void enqueue(QueuedTask task) {
        task.owner = this;
        pending.add(task);
        if (current == null) {
            runNext();
        }
    }

    public final void runNext() {
        // poll returns null on an empty deque, which leaves current null so the next enqueue
        // starts at once.
        current = pending.poll();
        QueuedTask qt = current;
        if (qt != null) {
            qt.executeOnExecutor(executor);
        }
    }
}
