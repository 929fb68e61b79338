/*
 * Adapts a Kotlin Function1 to a LiveData Observer by passing each changed value straight to it. A
 * null callback throws on the first change.
 */
package app.foryou;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {
    public final Function1 callback;
    public LiveDataObserver(Function1 callback) { this.callback = callback; }
    @Override public final void onChanged(Object value) { Function1 cb = this.callback; Intrinsics.checkNotNullParameter(cb, "$tmp0"); cb.invoke(value); }
}
