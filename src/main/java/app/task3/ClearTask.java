/*
 * Queued task that forgets the host's last sent hierarchy, so the next DiffHierarchyTask compares
 * against null. The host must be a HierarchyHost.
 */
package app.task3;

import hierarchy.HierarchyHost;

public final class ClearTask extends QueuedTask {
    public ClearTask(QueuedTask.TaskHost taskHost) {
        super(taskHost);
    }

    @Override
    public final String doInBackground(Void[] voidArr) {
        ((HierarchyHost) this.host).lastHierarchy = null;
        return null;
    }
}
