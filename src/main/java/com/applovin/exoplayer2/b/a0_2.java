/*
 * Runnable whose int selector picks one of four jobs over two captured references. It can deliver
 * decoder counters through the audio event dispatcher, run a wrapped runnable under a set thread
 * priority and StrictMode policy, complete a TaskCompletionSource from a task, or scroll the For
 * You list to a stored position and animate that item. Each branch casts the references unchecked,
 * so the selector must match the objects passed in.
 */
package com.applovin.exoplayer2.b;

import android.os.StrictMode;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashSet;
import java.util.Objects;

import app.base.BaseFragment;

import databinding.ForyouBinding;

import app.foryou.ForYouFragment;

import app.deeplink.AnimateItemRunnable;
import app.deeplink.ViewUtils;

public final class a0_2 implements Runnable {

    public final int n;
    public final Object t;
    public final Object u;

    public a0_2(Object obj, Object obj2, int k) {
        n = k;
        t = obj;
        u = obj2;
    }

    @Override
    public final void run() {
        // Any selector above 2 takes the default branch, not only 3.
        switch (n) {
            case 0:
                // g.a_2.b leads through the dispatcher's private d(e_2) to the listener's
                // c(counters).
                g.a_2.b((g.a_2) t, (com.applovin.exoplayer2.c.e_2) u);
                break;
            case 1:
                be.a_2 threadFactory = (be.a_2) t;
                Runnable runnable = (Runnable) u;
                // Priority and policy are applied to whatever thread runs this, before the wrapped
                // runnable, so that runnable executes under them. A null policy leaves the
                // thread's current policy in place.
                android.os.Process.setThreadPriority(threadFactory.u);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.v;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                break;
            case 2:
                ef.s_2 task = (ef.s_2) t;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) u;
                // This sits outside the try, so a null task throws NullPointerException here and
                // the completion source is never settled.
                Objects.requireNonNull(task);
                try {
                    // Any Exception from a() becomes the task's failure, so the source is settled
                    // whether a() returns or throws one; an Error escapes and leaves it unsettled.
                    taskCompletionSource.setResult(task.a());
                    break;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    break;
                }
            default:
                BaseFragment baseFragment = (ForYouFragment) t;
                qp.r_2 positionRef = (qp.r_2) u;

                // The binding or its list can be null, so each step checks first. Scrolling
                // happens only when the layout manager is a LinearLayoutManager.
                ForyouBinding binding = (ForyouBinding) baseFragment.binding;
                LinearLayoutManager linearLayoutManager = null;
                RecyclerView recyclerView;
                RecyclerView.LayoutManager layoutManager;
                if (binding != null && (recyclerView = binding.list) != null) {
                    layoutManager = recyclerView.getLayoutManager();
                } else {
                    layoutManager = null;
                }
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                if (linearLayoutManager != null) {
                    // An offset of 0 aligns the stored item with the start edge of the list.
                    linearLayoutManager.scrollToPositionWithOffset(positionRef.n, 0);
                }

                ForyouBinding binding2 = (ForyouBinding) baseFragment.binding;
                if (binding2 != null) {
                    RecyclerView recyclerView2 = binding2.list;
                    if (recyclerView2 != null) {
                        int position = positionRef.n;
                        HashSet<Long> hashSet = ViewUtils.animatedIds;
                        // Posted rather than run now, so the animation runs on a later pass of the
                        // view's queue, after the scroll request above.
                        recyclerView2.post(new AnimateItemRunnable(recyclerView2, position));
                    }
                }
        }
    }
}
