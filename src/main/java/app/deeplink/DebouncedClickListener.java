/*
 * Click listener that drops clicks arriving too soon after the last accepted click and passes
 * every other click, with its view, to a Kotlin function. The time is held in a shared LongRef,
 * where zero means no click has been accepted yet.
 */
package app.deeplink;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.LongRef;

public final class DebouncedClickListener implements View.OnClickListener {

    public final LongRef lastClickTimeRef;
    public final long intervalMillis;
    public final Function1 action;

    public DebouncedClickListener(LongRef lastClickTimeRef, long intervalMillis, Function1 action) {
        this.lastClickTimeRef = lastClickTimeRef;
        this.intervalMillis = intervalMillis;
        this.action = action;
    }


    @Override
    public final void onClick(View view) {
        LongRef lastClickTime = this.lastClickTimeRef;
        long intervalMillis = this.intervalMillis;
        Function1 action = this.action;

        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTimeCurrent = lastClickTime.element;
        long delta = currentTimeMillis - lastClickTimeCurrent;


        // Example with a 500 ms window: last 1000, now 1300 gives 300 and is dropped without
        // updating the time; now 1600 gives 600 and runs. A clock moving backwards gives zero or
        // less and runs.
        if (lastClickTimeCurrent != 0L && delta > 0 && delta < intervalMillis) {
            return;
        } else {
            lastClickTime.element = currentTimeMillis;
            action.invoke(view);
        }
    }
}
