/*
 * Visits the direct children of a ViewGroup through a TreeWalker callback, passing itself as the
 * visitor so the walk continues below each child. getViewInfo reports a view's on-screen position
 * and size.
 */
package exposure;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import treewalk.TreeWalker;

import viewstate.JsonUtils;

/**
 * View 遍历器
 */
public final class ViewHierarchyWalker implements ViewTreeVisitor {

    /**
     * Reused by every getViewInfo call and read right after being filled.
     */
    public final int[] location = new int[2];

    @Override
    public final void traverse(View view, JSONObject data, Callback callback, boolean sortByZ,
                         boolean callbackFlag) {
        // Views that are not groups have no children, so nothing is visited.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        if (sortByZ) {
            // Buckets children by Z and visits the buckets in ascending Z, keeping child order
            // within a bucket. Example: children A (Z 2), B (Z 0) and C (Z 2) are visited B, A, C.
            Map<Float, List<View>> viewMap = new HashMap<>();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                List<View> views = viewMap.get(child.getZ());
                if (views == null) {
                    views = new ArrayList<>();
                    viewMap.put(child.getZ(), views);
                }
                views.add(child);
            }
            List<Float> zList = new ArrayList<>(viewMap.keySet());
            Collections.sort(zList);

            for (Float z2 : zList) {
                for (View child : viewMap.get(z2)) {
                    ((TreeWalker) callback).visit(child, this, data, callbackFlag);
                }
            }
        } else {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                ((TreeWalker) callback).visit(child, this, data, callbackFlag);
            }
        }
    }

    @Override
    public final JSONObject getViewInfo(View view) {
        // A null view gives an all-zero box.
        if (view == null) {
            return JsonUtils.create(0, 0, 0, 0);
        }

        int w = view.getWidth();
        int h = view.getHeight();

        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        return JsonUtils.create(x, y, w, h);
    }
}
