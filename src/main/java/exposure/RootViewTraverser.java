/*
 * Gathers the distinct root views behind the views of resumed trackers and hands each one, lowest
 * Z first, to a TreeWalker callback along with the delegate visitor that walks its descendants. A
 * tracker's view counts only when it is attached, shown and has no ancestor, itself included, with
 * alpha 0. getViewInfo returns an all-zero box plus a flag for whether no output device is
 * present.
 */
package exposure;

import android.view.View;
import android.view.ViewParent;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.foreground.TrackerRegistry;

import support.Ordinals;

import tracking.Tracker;

import treewalk.TreeWalker;

import viewstate.JsonUtils;
import viewstate.JsonUtils$a;
import viewstate.OutputDevices;
import viewstate.OutputState;

/**
 * 遍历根级别的视图树遍历器
 */
public final class RootViewTraverser implements ViewTreeVisitor {

    /**
     * Passed along with each root, so the callback uses it for everything below the root.
     */
    public final ViewTreeVisitor delegate;

    public RootViewTraverser(ViewTreeVisitor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void traverse(View view, JSONObject data, Callback callback,
                         boolean sortByZ, boolean callbackFlag) {
        List<View> roots = new ArrayList<>();

        TrackerRegistry registry = TrackerRegistry.instance;
        // Without a registry no roots are collected and nothing is visited.
        if (registry != null) {
            Collection<Tracker> resumedTrackers = registry.getResumedTrackers();
            // Identity keys, so a root shared by several trackers' views is visited only once.
            Map<View, View> seen = new IdentityHashMap<>(resumedTrackers.size() * 2 + 3);
            for (Tracker tracker : resumedTrackers) {
                View itemView = tracker.getView();
                if (itemView == null) {
                    continue;
                }

                if (itemView.isAttachedToWindow() && itemView.isShown()) {
                    // 向上遍历父级视图，遇到 alpha 为 0 的视图即停止。
                    View v = itemView;
                    while (v != null && v.getAlpha() != 0.f) {
                        ViewParent parent = v.getParent();
                        v = parent instanceof View ? (View) parent : null;
                    }

                    // 如果 v 为 null，则 itemView 及其所有父级的 alpha 都不为 0。
                    // 如果 v 不为 null，则遍历遇到了一个具有 alpha = 0 的视图，这使得
                    // 此处的项目视图（及其所有后代）实际上是隐藏的。
                    //是否可见
                    if (v != null) {
                        continue;
                    }

                } else {
                    continue;
                }
                // rootview为当前挂在window的视图或是当前视图
                View root = itemView.getRootView();
                if (root == null || seen.containsKey(root)) {
                    continue;
                }
                //放入 map
                seen.put(root, root);

                // 按 Z 值从小到大插入
                float z2 = root.getZ();
                // Insertion sort from the end; the strict > keeps equal Z in arrival order.
                // Example: roots with Z 0 and 4 and a new root with Z 2 give index 1. Roots are
                // ordered this way whatever sortByZ says.
                int i = roots.size();
                while (i > 0 && roots.get(i - 1).getZ() > z2) {
                    --i;
                }

                roots.add(i, root);
            }
        }

        for (View root : roots) {
            // 回调实际为 TreeWalker
            ((TreeWalker) callback).visit(root, delegate, data, callbackFlag);
        }
    }

    @Override
    public final JSONObject getViewInfo(View view) {
        boolean noOutputDevice = false;
        JSONObject object = JsonUtils.create(0, 0, 0, 0);

        // When OutputDevices.getState() is not 1, state 2 is used instead of the default state;
        // the flag is true only when the mapped table entry is 1.
        int state = OutputDevices.getState() != 1 ? 2 : OutputState.defaultState;
        switch (JsonUtils$a.a[Ordinals.of(state)]) {
            case 1:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            object.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            Log.e("RootViewTraverser", "Error with setting output device status", e);
        }

        return object;
    }
}
