/*
 * Runs one of three actions on its target, chosen by mode. Mode 0 resets a HeadlinesNewsDao and
 * closes its handle. Mode 1 scrolls a LocalNewsFragment's list back to the top and resets its
 * paging state. Any other value focuses the post editor and shows the keyboard. The target must
 * match the mode's type, or the cast fails with ClassCastException. Every throwable, including the
 * checked IOException that Closeable.close() may throw, leaves run() unchanged through
 * sneakyThrow.
 */
package app.task2;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenia.android.localnews.ui.post.PostActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.util.Arrays;

import databinding.NewsListBinding;
import databinding.ActivityPostBinding;

import adapter.LoadMoreScrollListener;

import app.foryou.LocalNewsFragment;

public final class CloseTask implements Runnable {
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0:
                    HeadlinesNewsDao dao = (HeadlinesNewsDao) target;
                    // Holding dao.lock while clearing keeps any other code that synchronizes on
                    // the same lock from seeing initialized as true while the flags are being
                    // reset. The cache's own monitor is taken inside it, so the lock order is
                    // dao.lock first, then cache.
                    synchronized (dao.lock) {
                        dao.initialized = false;
                        HeadlinesNewsDao.CacheState cache = dao.cache;
                        synchronized (cache) {
                            Arrays.fill(cache.flags, false);
                            // Setting every flag to false and marking dirty means each tracked
                            // entry counts as stale until it is refreshed.
                            cache.dirty = true;
                        }
                        // The handle is closed while dao.lock is still held. A null handle is
                        // skipped.
                        Closeable closeable = dao.closeable;
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                    break;
                case 1:
                    LocalNewsFragment fragment = (LocalNewsFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    NewsListBinding binding = (NewsListBinding) fragment.binding;
                    if (binding != null) {
                        RecyclerView recyclerView = binding.list;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    // Setting scrolledDistance to 0 makes the load-more listener measure from the
                    // new top position instead of from the old scroll offset.
                    LoadMoreScrollListener listener = fragment.scrollListener;
                    if (listener != null) {
                        listener.scrolledDistance = 0;
                    }
                    // Clearing loadingFlag lets the next load request go ahead.
                    fragment.loadingFlag.set(false);
                    break;
                default:
                    PostActivity activity = (PostActivity) target;
                    PostActivity.Launcher launcher = PostActivity.Companion;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    AppCompatEditText appCompatEditText = ((ActivityPostBinding) activity.getBinding()).etContent;
                    Intrinsics.checkNotNullExpressionValue(appCompatEditText, "binding.etContent");
                    activity.showKeyboard(appCompatEditText);
                    break;
            }
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so this throw statement is never reached; it only gives
            // run() no normal path out of the catch.
            throw sneakyThrow(thrown);
        }
    }

    public CloseTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    // Rethrows checked exceptions (such as from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is,
        // whether it is checked or unchecked.
        throw (T) thrown;
    }
}
