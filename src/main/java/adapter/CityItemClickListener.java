/*
 * Reports a tapped City to the city-search adapter's listener as onCityChosen(true, city), and
 * ignores clicks that ViewUtils flags as too fast.
 */
package adapter;

import android.view.View;

import app.deeplink.ViewUtils;

import com.telrenia.android.localnews.model.City;

import kotlin.jvm.internal.Intrinsics;

public final class CityItemClickListener implements View.OnClickListener {
    public final CitySearchAdapter owner;
    public final City city;
    public CityItemClickListener(CitySearchAdapter owner, City city) { this.owner = owner; this.city = city; }
    @Override public final void onClick(View v) { CitySearchAdapter self = owner; City target = city; Intrinsics.checkNotNullParameter(self, "this$0"); if (ViewUtils.isFastClick()) return; self.listener.onCityChosen(true, target); }
}
