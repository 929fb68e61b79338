/*
 * Closes the HistoryTodayNewsLockActivity it was built with on each click and ignores the clicked
 * view. A null activity throws at the null check before finish is reached.
 */
package app.push;

import android.app.Activity;
import android.view.View;

import com.telrenia.android.localnews.ui.push.HistoryTodayNewsLockActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryTodayNewsLockCloseListener implements View.OnClickListener {
    public final HistoryTodayNewsLockActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public HistoryTodayNewsLockCloseListener(HistoryTodayNewsLockActivity activity) {
        this.activity = activity;
    }
}
