/*
 * Forwards each observed LiveData value unchanged to the handler function supplied at
 * construction. A null handler fails the not-null check before any call.
 */
package app.settings;

import androidx.lifecycle.Observer;

import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class CitySearchObserver implements Observer {
    public final Function1 handler;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Function1 function1 = this.handler;
        CitySearchActivity.Companion companion = CitySearchActivity.Companion;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    public CitySearchObserver(Function1 function1) {
        this.handler = function1;
    }
}
