/*
 * Handles two different click actions in one listener, chosen by kind. Kind 0 opens
 * HotNewsActivity from a TopNewsFragment, passing a source label. Any other kind cancels a fixed
 * notification and animates the HotCommentNewsPushActivity target out.
 */
package app.nav;

import android.os.BaseBundle;
import android.view.View;

import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity;
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity;

import kotlin.jvm.internal.Intrinsics;

import app.notify.NotificationHelper;
import app.push.BasePushActivity;

public final class NavClickListener implements View.OnClickListener {

    /**
     * Must match the target's type: 0 needs a TopNewsFragment, and anything else needs a
     * HotCommentNewsPushActivity, or the cast in onClick throws.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TopNewsFragment topFrag = (TopNewsFragment) target;
                TopNewsFragment.Companion cp = TopNewsFragment.Companion;
                Intrinsics.checkNotNullParameter(topFrag, "this$0");
                // The label stays "Search" unless the fragment's arguments hold a non-null string
                // under getFromKey(); for example, no arguments at all still launches with
                // "Search".
                String from = "Search";
                BaseBundle bundle = topFrag.getArguments();
                if (bundle != null) {
                    String value = bundle.getString(topFrag.getFromKey());
                    if (value != null) {
                        from = value;
                    }
                }

                HotNewsActivity.launcher.start(topFrag.requireActivity(), from);
                break;
            default:
                BasePushActivity basePushActivity = (HotCommentNewsPushActivity) target;
                // The notification with this fixed id is cancelled before the activity starts
                // animating out.
                NotificationHelper.INSTANCE.cancelNotification(20025);
                int style = BasePushActivity.DEFAULT_STYLE;
                basePushActivity.animateOut(0);
                break;
        }
    }

    public NavClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
