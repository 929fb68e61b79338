/*
 * Long-click handler for the location screen that only checks that the activity and its support
 * fragment manager are non-null. It returns false, so the long click is not marked as handled.
 */
package app.settings;

import android.view.View;

import com.telrenia.android.localnews.ui.settings.LocationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LocationLongClickListener implements View.OnLongClickListener {
    public final LocationActivity activity;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        LocationActivity locationActivity = this.activity;
        LocationActivity.Companion companion = LocationActivity.Companion;
        Intrinsics.checkNotNullParameter(locationActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(locationActivity.getSupportFragmentManager(), "supportFragmentManager");
        return false;
    }

    public LocationLongClickListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }
}
