/*
 * Opens the city search screen from the location screen. It logs Search_MoreCity_Show with a From
 * parameter when a source name exists for the activity's fromType. It then launches
 * CitySearchActivity through searchLauncher with the same fromType, so the result goes to that
 * launcher's callback.
 */
package app.settings;

import android.view.View;

import com.telrenia.android.localnews.ui.settings.CitySearchActivity;
import com.telrenia.android.localnews.ui.settings.LocationActivity;

import app.deeplink.UpEventUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LocationMoreCityClickListener implements View.OnClickListener {
    public final LocationActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LocationActivity locationActivity = this.activity;
        LocationActivity.Companion companion = LocationActivity.Companion;
        Intrinsics.checkNotNullParameter(locationActivity, "this$0");
        String sourceName = CitySearchActivity.Companion.getSourceName(locationActivity.fromType);
        // A null source name only skips the event; the search still opens.
        if (sourceName != null) {
            UpEventUtils.INSTANCE.logSubBehaviorEvent("Search_MoreCity_Show", "From", sourceName);
        }
        locationActivity.searchLauncher.launch(CitySearchActivity.Companion.createIntent(locationActivity, locationActivity.fromType));
    }

    public LocationMoreCityClickListener(LocationActivity locationActivity) {
        this.activity = locationActivity;
    }
}
