/*
 * Sends view hierarchy JSON to ad session web views only when it differs from the last one sent.
 * doInBackground runs on the queue's worker thread and compares the data with the host's
 * lastHierarchy. If they are equal it returns null; otherwise it stores the new data and returns
 * its text. finish then calls setNativeViewHierarchy on each matching session and sets its
 * publisher's state to 2.
 */
package app.task3;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import adsession.AdSession;

import core.JsBridge;
import core.ViewRegistry;

import hierarchy.HierarchyHost;

import jsonutil.JsonUtils;

import org.json.JSONObject;

import publishing.SessionPublisher;

public final class DiffHierarchyTask extends ViewTask {
    @Override
    public final void finish(String str) {
        // A null result from an unchanged hierarchy skips sending but still reaches super.finish,
        // so the queue moves on.
        if (!TextUtils.isEmpty(str)) {
            ViewRegistry viewRegistry = ViewRegistry.instance;
            if (viewRegistry != null) {
                for (AdSession session : Collections.unmodifiableCollection(viewRegistry.sessions)) {
                    if (this.viewIds.contains(session.id)) {
                        SessionPublisher publisher = session.publisher;
                        // Sessions updated after this task's timestamp are skipped, so older data
                        // does not overwrite them.
                        if (this.timestamp >= publisher.lastUpdateTime) {
                            publisher.hierarchyState = 2;
                            JsBridge.INSTANCE.call(publisher.getWebView(), "setNativeViewHierarchy", str);
                        }
                    }
                }
            }
        }
        super.finish(str);
    }

    @Override
    public final String doInBackground(Void[] voidArr) {
        // nothing to send when the hierarchy is unchanged
        if (JsonUtils.isSame(this.data, ((HierarchyHost) this.host).lastHierarchy)) {
            return null;
        }
        HierarchyHost hierarchyHost = (HierarchyHost) this.host;
        JSONObject jSONObject = this.data;
        hierarchyHost.lastHierarchy = jSONObject;
        return jSONObject.toString();
    }

    public DiffHierarchyTask(QueuedTask.TaskHost taskHost, HashSet<String> hashSet, JSONObject jSONObject, long timestamp) {
        super(taskHost, hashSet, jSONObject, timestamp);
    }

    @Override
    public final void onPostExecute(String str) {
        finish(str);
    }
}
