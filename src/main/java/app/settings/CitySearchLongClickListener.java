/*
 * Long-click handler for the city search screen that only checks that the activity and its support
 * fragment manager are non-null. It returns false, so the long click is not marked as handled.
 */
package app.settings;

import android.view.View;

import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CitySearchLongClickListener implements View.OnLongClickListener {
    public final CitySearchActivity activity;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        CitySearchActivity citySearchActivity = this.activity;
        CitySearchActivity.Companion companion = CitySearchActivity.Companion;
        Intrinsics.checkNotNullParameter(citySearchActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(citySearchActivity.getSupportFragmentManager(), "supportFragmentManager");
        return false;
    }

    public CitySearchLongClickListener(CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }
}
