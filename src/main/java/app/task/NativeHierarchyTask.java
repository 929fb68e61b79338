/*
 * Sends a view-hierarchy JSON to every started tracker whose id is in the view tokens, without
 * comparing it to the last payload; the background step only serializes the payload.
 */
package app.task;

import java.util.HashSet;

import org.json.JSONObject;

import vg.Tracker;

import app.foreground.TrackerRegistry;

public final class NativeHierarchyTask extends JsonTask {
    @Override
    public final String doInBackground(Object... ignored) {
        return this.payload.toString();
    }

    @Override
    public final void onPostExecute(String json) {
        TrackerRegistry registry = TrackerRegistry.instance;
        if (registry != null) {
            for (Tracker tracker : registry.getStartedTrackers()) {
                if (this.viewTokens.contains(tracker.id)) {
                    ah.SessionBridge bridge = tracker.bridge;
                    long eventTime = this.timestamp;
                    // A bridge receives the payload only if its updateTimestamp is not later than
                    // this event and it is not already in state 3. The bridge is set to 3 first,
                    // so a repeat task sends nothing while that state holds.
                    if (eventTime >= bridge.updateTimestamp) {
                        if (bridge.state != 3) {
                            bridge.state = 3;
                            g9.ScriptInvoker.instance.invoke(bridge.getTarget(), "setNativeViewHierarchy", json);
                        }
                    }
                }
            }
        }
        super.onPostExecute(json);
    }

    public NativeHierarchyTask(QueuedTask.TaskCallback cb, HashSet<String> tokens, JSONObject obj, long eventTimestamp) {
        super(cb, tokens, obj, eventTimestamp);
    }
}
