/*
 * Carries one of two deferred UI actions that callers post as a Runnable. Kind 0 switches a
 * MainActivity to its notice tab and, given a non-null id, posts a NoticeItemRunnable for that id
 * to the notice fragment's root view. Kind 1 scrolls a ForYouFragment's list to a captured index
 * and posts an AnimateItemRunnable for the same index to that list.
 */
package app.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.home.NoticeFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;

import app.deeplink.AnimateItemRunnable;
import app.deeplink.ViewUtils;
import app.foryou.ForYouFragment;
import app.home.NoticeItemRunnable;
import databinding.ForyouBinding;
import kotlin.jvm.internal.Ref.IntRef;
import databinding.FragmentNoticeBinding;

/**
 * One Runnable type serves two posted actions. kind picks the action and fixes the types
 * expected in target and argument. A mismatched pair fails with ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * 0 expects a MainActivity target and a Long argument, and 1 expects a ForYouFragment target
     * and an IntRef argument. Other values match no case, so run does nothing.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        // kind picks which of the posted actions runs
        switch (kind) {
            case 0:
                MainActivity actv = (MainActivity) target;
                Long id = (Long) argument;
                // Without a notice fragment the tab is not switched either; the whole action is
                // skipped.
                if (actv.noticeFragment == null) {
                    return;
                }

                actv.selectNoticeTab();
                // A null id still switches the tab but skips the item step.
                if (id != null) {
                    long targetId = id.longValue();
                    NoticeFragment noticeFragment = actv.noticeFragment;
                    if (noticeFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noticeFragment");
                        throw null;
                    }

                    FragmentNoticeBinding nfbi = (FragmentNoticeBinding) noticeFragment.getBinding();
                    if (nfbi != null) {
                        View contentView = nfbi.getRoot();
                        if (contentView != null) {
                            // The item step is posted to the root view instead of being called
                            // directly, so it runs on a later pass of that view's queue, after
                            // selectNoticeTab has returned. A missing binding or root skips it
                            // silently.
                            contentView.post(new NoticeItemRunnable(noticeFragment, targetId));
                        }
                    }
                }
                break;
            case 1:
                BaseFragment fyf = (ForYouFragment) target;
                IntRef posObj = (IntRef) argument;
                ForYouFragment.Companion cp = ForYouFragment.Companion;
                // Fails fast if either captured value is null, before any view is touched.
                Intrinsics.checkNotNullParameter(fyf, "this$0");
                Intrinsics.checkNotNullParameter(posObj, "$insertIndex");
                ForyouBinding fyfbi = (ForyouBinding) fyf.getBinding();
                RecyclerView rv;
                RecyclerView.LayoutManager layoutManager = null;
                if (fyfbi != null && (rv = fyfbi.list) != null) {
                    layoutManager = rv.getLayoutManager();
                }

                RecyclerView.LayoutManager lm = layoutManager;
                // Only a LinearLayoutManager offers scrollToPositionWithOffset; a missing binding,
                // missing list or any other manager type leaves manager null and skips the scroll.
                if (lm instanceof LinearLayoutManager) {
                    layoutManager = lm;
                } else {
                    layoutManager = null;
                }

                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                if (manager != null) {
                    // An offset of 0 puts the item's top at the list's top edge: for element 5,
                    // item 5 is aligned to the top.
                    manager.scrollToPositionWithOffset(posObj.element, 0);
                }

                // The binding is read again here, so the animation is posted whenever the list
                // exists, even if the scroll above was skipped.
                ForyouBinding fyfbi2 = (ForyouBinding) fyf.getBinding();
                if (fyfbi2 != null) {
                    rv = fyfbi2.list;
                    if (rv != null) {
                        int idx = posObj.element;
                        HashSet<Long> idset = ViewUtils.ids;
                        rv.post(new AnimateItemRunnable(rv, idx));
                    }
                }
                break;
        }
    }

    /**
     * Parameter order is target, argument, kind, while the fields are declared kind first.
     */
    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
