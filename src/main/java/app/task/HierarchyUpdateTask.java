/*
 * Sends a changed view-hierarchy JSON to started trackers. The background step skips a payload
 * equal to the listener's last one; otherwise it records the payload and returns its text, which
 * is then sent to each started tracker whose id is among the view tokens.
 */
package app.task;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import vg.Tracker;

import app.foreground.TrackerRegistry;

public final class HierarchyUpdateTask extends JsonTask {
    @Override
    public final String doInBackground(Object... params) {
        // An unchanged payload returns null, which onPostExecute treats as empty, so nothing is
        // sent.
        if (bh.JsonHelper.sameContent(this.payload, ((ch.HierarchyTracker) this.listener).lastPayload)) {
            return null;
        }
        ((ch.HierarchyTracker) this.listener).lastPayload = this.payload;
        return this.payload.toString();
    }

    @Override
    public final void onPostExecute(String json) {
        if (!TextUtils.isEmpty(json)) {
            TrackerRegistry registry = TrackerRegistry.instance;
            if (registry != null) {
                for (Tracker tracker : registry.getStartedTrackers()) {
                    if (this.viewTokens.contains(tracker.id)) {
                        ah.SessionBridge bridge = tracker.bridge;
                        // Only bridges whose updateTimestamp is not later than this event receive
                        // the payload; each is set to state 2 before the call.
                        if (this.timestamp >= bridge.updateTimestamp) {
                            bridge.state = 2;
                            g9.ScriptInvoker.instance.invoke(bridge.getTarget(), "setNativeViewHierarchy", json);
                        }
                    }
                }
            }
        }
        // Calling super last lets the owning queue start its next task.
        super.onPostExecute(json);
    }

    public HierarchyUpdateTask(QueuedTask.TaskCallback cb, HashSet<String> tokens, JSONObject obj, long eventTimestamp) {
        super(cb, tokens, obj, eventTimestamp);
    }
}
