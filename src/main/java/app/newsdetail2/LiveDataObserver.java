/*
 * Adapts a Kotlin one-argument function to a LiveData observer, so each emitted value is passed to
 * the function unchanged.
 */
package app.newsdetail2;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import news.search.events.SearchMediaFragment;

import kotlin.jvm.functions.Function1;


public final class LiveDataObserver implements Observer {
    public final Function1 function;
    public final int kind;

    @Override
    public final void onChanged(Object obj) {
        // Both branches invoke the function with the value in the same way; kind 0 takes the first
        // case and any other kind takes the default; a null function throws on the first change.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                Function1 function12 = this.function;
                int i = SearchMediaFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
        }
    }

    public LiveDataObserver(Function1 function, int kd) {
        this.kind = kd;
        this.function = function;
    }
}
