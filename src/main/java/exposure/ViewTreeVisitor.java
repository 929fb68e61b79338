package exposure;

import android.view.View;

import org.json.JSONObject;

/**
 * Walks a view's children or the window roots, handing each to the callback; getViewInfo describes
 * one view as JSON.
 */
public interface ViewTreeVisitor {

    /**
     * Callback to be notified once a view reveals itself in the traversal.
     */
    interface Callback {
    }

    /**
     * 遍历一个视图的后代。
     * 每个视图被遍历的机会。如果 sortByZ 为真，视图的 z 值将被用于
     * 确定哪一个视图应当在另一个之前被遍历。
     *
     * @param view  需要遍历的视图
     * @param data  :附在视图上的一个对象
     * @param callback 必须在遍历层次时重复调用的回调
     * @param sortByZ  如果视图应当以 Z 值顺序遍历，则为 true
     * @param callbackFlag 原样传给回调的标志
     */
    void traverse(View view, JSONObject data, Callback callback, boolean sortByZ, boolean callbackFlag);

    // 返回一个表示视图的数据句柄
    JSONObject getViewInfo(View view);
}
