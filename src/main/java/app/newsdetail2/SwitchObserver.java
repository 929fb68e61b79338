/*
 * LiveData observer that passes each emitted value unchanged to a wrapped Kotlin function; the
 * kind given at construction selects one of three branches.
 */
package app.newsdetail2;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;
import com.telrenia.android.localnews.ui.splash.BaseSplashActivity;

import kotlin.jvm.internal.Intrinsics;

import news.search.events.SearchMediaFragment;

import kotlin.jvm.functions.Function1;


public final class SwitchObserver implements Observer {
    public final Function1 function;
    public final int kind;

    @Override
    public final void onChanged(Object obj) {
        // All three branches invoke the function in the same way; kind 0 and kind 1 have their own
        // cases, and any other kind, such as 2 or -1, goes to the default.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                // checkNotNullParameter throws if the function is null, so a null function fails
                // on the first emitted value rather than at construction.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.function;
                int i = SearchMediaFragment.INIT_MARKER;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            default:
                Function1 function13 = this.function;
                int i2 = BaseSplashActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
        }
    }

    public SwitchObserver(Function1 function, int kd) {
        this.kind = kd;
        this.function = function;
    }
}
