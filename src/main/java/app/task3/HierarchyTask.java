/*
 * Sends the full view hierarchy JSON, without comparing it to earlier data, to each ad session
 * whose id is among the task's view ids. A session is skipped if its last update is newer than the
 * task's timestamp or its hierarchy state is already 3. Otherwise its state is set to 3 and
 * setNativeViewHierarchy is called in its web view.
 */
package app.task3;

import java.util.Collections;
import java.util.HashSet;

import adsession.AdSession;

import core.JsBridge;
import core.ViewRegistry;

import org.json.JSONObject;

import publishing.SessionPublisher;

public final class HierarchyTask extends ViewTask {
    @Override
    public final void finish(String str) {
        ViewRegistry viewRegistry = ViewRegistry.instance;
        if (viewRegistry != null) {
            // unmodifiableCollection gives a read-only view of the registry's sessions, not a
            // copy.
            for (AdSession session : Collections.unmodifiableCollection(viewRegistry.sessions)) {
                if (this.viewIds.contains(session.id)) {
                    SessionPublisher publisher = session.publisher;
                    long time = this.timestamp;
                    // state 3: the full hierarchy has already been sent
                    if (time >= publisher.lastUpdateTime && publisher.hierarchyState != 3) {
                        publisher.hierarchyState = 3;
                        JsBridge.INSTANCE.call(publisher.getWebView(), "setNativeViewHierarchy", str);
                    }
                }
            }
        }
        super.finish(str);
    }

    @Override
    public final String doInBackground(Void[] voidArr) {
        return this.data.toString();
    }

    public HierarchyTask(QueuedTask.TaskHost taskHost, HashSet<String> hashSet, JSONObject jSONObject, long timestamp) {
        super(taskHost, hashSet, jSONObject, timestamp);
    }

    @Override
    public final void onPostExecute(String str) {
        finish(str);
    }
}
