package p0;

import androidx.recyclerview.widget.RecyclerView;

import app.deeplink.AnimateItemRunnable;
import app.foryou.LocalNewsFragment;
import databinding.NewsListBinding;
import kotlin.jvm.internal.Ref.IntRef;

/**
 * Posted after local news were inserted into the list: points at the item at the insert index,
 * as the For You feed does after its insert.
 */
public final class DelayedAction implements Runnable {
    public final LocalNewsFragment fragment;
    public final IntRef index;
    public final int kind;

    public DelayedAction(LocalNewsFragment fragment, IntRef index, int kind) {
        this.fragment = fragment;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        NewsListBinding binding = fragment.getBinding();
        if (binding == null || !(binding.list instanceof RecyclerView)) {
            return;
        }
        RecyclerView list = binding.list;
        list.post(new AnimateItemRunnable(list, index.element));
    }
}
