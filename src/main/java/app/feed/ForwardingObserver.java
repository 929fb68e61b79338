package app.feed;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.foryou.LocalNewsFragment;

import screens.ScreenFragment;

/**
 * Observer that passes every value on to the given function.
 */
public final class ForwardingObserver implements Observer<Object> {
    /**
     * Every kind behaves the same. The value is passed to callback unchanged, and kind only
     * decides which owner's static field is read first.
     */
    public final Function1 callback;
    public final int kind;

    public ForwardingObserver(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                Function1 function1 = this.callback;
                // Reading this field has no effect on what is forwarded.
                int i = ConsumeCategoryFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(object);
                return;
            }
            case 1: {
                Function1 localNewsCallback = this.callback;
                LocalNewsFragment.Companion companion = LocalNewsFragment.companion;
                Intrinsics.checkNotNullParameter(localNewsCallback, "$tmp0");
                localNewsCallback.invoke(object);
                return;
            }
        }
        Function1 screenCallback = this.callback;
        int state = ScreenFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(screenCallback, "$tmp0");
        screenCallback.invoke(object);
    }
}
