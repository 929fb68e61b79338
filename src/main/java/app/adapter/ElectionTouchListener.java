package app.adapter;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ElectionTouchListener implements View.OnTouchListener {

    public final NewsStyleDefaultViewHolder owner;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        NewsStyleDefaultViewHolder this$0 = owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The ad banner that a touch paused is not in these rows (ads go through the mediation
        // stand-in). Returning false leaves the event unconsumed, so clicks and scrolls still reach the view.
        return false;
    }

    public ElectionTouchListener(NewsStyleDefaultViewHolder owner) {
        this.owner = owner;
    }
}
