/*
 * Routes a click to one of two handlers chosen by an index fixed at construction, casting target
 * to the type that handler expects. Index 0 treats target as a CommonDialog: it forwards the click
 * to the dialog's confirm listener, if one is set, and then calls d() on it. Any other index
 * treats target as a SearchEmptyView and passes the current input text to its search listener,
 * ignoring clicks that ViewUtils reports as fast.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import localnews.ui.SearchEmptyView;
import localnews.ui.SearchListener;

import app.deeplink.ViewUtils;

public final class ClickDispatchListener implements View.OnClickListener {
    // index selects which of the bundled click handlers runs for target
    public final int index;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CommonDialog commonDialog = (CommonDialog) this.target;
                int dialogCode = CommonDialog.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(commonDialog, "this$0");
                View.OnClickListener listener = commonDialog.confirmListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                // d() runs even when no confirm listener is set, so the click always reaches it
                // for index 0.
                commonDialog.d();
                return;
            default:
                SearchEmptyView searchEmptyView = (SearchEmptyView) this.target;
                int searchCode = SearchEmptyView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchEmptyView, "this$0");
                if (!ViewUtils.isFastClick()) {
                    SearchListener searchListener = searchEmptyView.listener;
                    if (searchListener != null) {
                        searchListener.onSearch(searchEmptyView.binding.input.getText().toString());
                    }
                    return;
                }
                return;
        }
    }

    public ClickDispatchListener(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }
}
