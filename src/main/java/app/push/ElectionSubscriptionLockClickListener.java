package app.push;

import android.view.View;

import com.telrenia.android.localnews.ui.push.ElectionSubscriptionLockActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards every click to the activity's openSchedule and ignores the clicked view.
 */
public final class ElectionSubscriptionLockClickListener implements View.OnClickListener {
    public final ElectionSubscriptionLockActivity activity;

    @Override
    public final void onClick(View view) {
        ElectionSubscriptionLockActivity activity = this.activity;
        // Throws here if built with a null activity, rather than failing inside openSchedule.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openSchedule();
    }

    public ElectionSubscriptionLockClickListener(ElectionSubscriptionLockActivity activity) {
        this.activity = activity;
    }
}
