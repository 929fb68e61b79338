/*
 * Base for queued tasks that carry a JSON payload, the view tokens it targets and an event
 * timestamp.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonTask extends QueuedTask {
  public final HashSet<String> viewTokens;
  public final JSONObject payload;
  public final long timestamp;

  public JsonTask(TaskCallback cb, HashSet<String> tokens, JSONObject jsonObject, long eventTimestamp) {
    super(cb);
    // The tokens are copied, so later edits to the caller's set do not affect this task.
    this.viewTokens = new HashSet<>(tokens);
    this.payload = jsonObject;
    this.timestamp = eventTimestamp;
  }
}
