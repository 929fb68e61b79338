/*
 * Starts a city search when Enter is pressed in the search screen's input. The text is trimmed
 * first, and an empty result or a rapid repeat per ViewUtils.isFastClick starts nothing. The
 * listener returns false in every case, so the key event is never consumed.
 */
package app.settings;

import android.view.KeyEvent;
import android.view.View;

import app.deeplink.ViewUtils;

import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

import kotlin.jvm.internal.Intrinsics;

import databinding.ActivitySearchCityBinding;

import kotlin.text.StringsKt;

public final class CitySearchKeyListener implements View.OnKeyListener {
    public final CitySearchActivity activity;

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        CitySearchActivity citySearchActivity = this.activity;
        CitySearchActivity.Companion companion = CitySearchActivity.Companion;
        Intrinsics.checkNotNullParameter(citySearchActivity, "this$0");
        String trim = StringsKt.trim((CharSequence) ((ActivitySearchCityBinding) citySearchActivity.getBinding()).inputCityKey.getText().toString()).toString();
        // 66 is KeyEvent.KEYCODE_ENTER. The key action is not checked, so both the press and the
        // release reach this test.
        if (i == 66) {
            if (!(trim.length() > 0) || ViewUtils.isFastClick()) {
                return false;
            }
            citySearchActivity.startSearchCity(trim);
            return false;
        }
        return false;
    }

    public CitySearchKeyListener(CitySearchActivity citySearchActivity) {
        this.activity = citySearchActivity;
    }
}
