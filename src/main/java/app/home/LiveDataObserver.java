/*
 * Forwards each LiveData value to a stored Kotlin function. The switch on classId picks a branch,
 * but both branches end by invoking handler with the same value. A null handler fails the not-null
 * check before any call.
 */
package app.home;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import mycontent.MyContentFragment;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {
    // Picks which screen's callback this observer forwards to
    public final int classId;
    public final Function1 handler;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (classId) {
            case 0:
                Function1 function1 = this.handler;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                Function1 function12 = this.handler;
                int i = MyContentFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
        }
    }

    /**
     * Arguments come handler first, then the branch id.
     */
    public LiveDataObserver(Function1 function1, int i) {
        this.classId = i;
        this.handler = function1;
    }
}
