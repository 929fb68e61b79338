/*
 * Adapts a Kotlin function to a LiveData Observer, handing each emitted value, null included,
 * straight to the function.
 */
package app.feed;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;



/**
 * Observer that passes every value on to the given function.
 */
public final class ForwardingObserver implements Observer<Object> {
    /**
     * Every kind behaves the same: the value is passed to callback unchanged.
     */
    public final Function1 callback;
    /**
     * Selects a switch branch in onChanged; values other than 0 and 1 fall through to the code
     * after the switch.
     */
    public final int kind;

    public ForwardingObserver(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                Function1 function1 = this.callback;
                // The callback is not checked in the constructor, so a null one only fails here,
                // when the first value arrives.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(object);
                return;
            }
            case 1: {
                Function1 localNewsCallback = this.callback;
                Intrinsics.checkNotNullParameter(localNewsCallback, "$tmp0");
                localNewsCallback.invoke(object);
                return;
            }
        }
        Function1 screenCallback = this.callback;
        Intrinsics.checkNotNullParameter(screenCallback, "$tmp0");
        screenCallback.invoke(object);
    }
}
