/*
 * Queued task that carries hierarchy JSON, the ids of the target views and a timestamp. The id set
 * is copied, so later changes by the caller do not affect the task.
 */
package app.task3;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ViewTask extends QueuedTask {
    public final JSONObject data;
    public final HashSet<String> viewIds;
    public final long timestamp;

    public ViewTask(TaskHost taskHost, HashSet<String> hashSet, JSONObject jSONObject, long timestamp) {
        super(taskHost);
        this.viewIds = new HashSet<>(hashSet);
        this.data = jSONObject;
        this.timestamp = timestamp;
    }
}
