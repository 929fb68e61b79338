/*
 * Handles the temperature-unit menu: each choice updates the weather unit setting, persists it in
 * MMKV and reports it to the caller.
 */
package app.popup

import androidx.appcompat.app.AppCompatActivity
import app.deeplink.UpEventUtils
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV

class WeatherUnitMenuListener(private val activity: AppCompatActivity, private val onUnitSelected: (Int) -> Unit) :
    ToolbarMenuPop.OnMenuClickListener {

    /**
     * Nothing happens once the activity is finishing; menu types other than the two units are
     * ignored.
     */
    override fun onMenuClick(type: ToolbarPopMenuType) {
        if (activity.isFinishing) return
        if (activity == null) return
        when (type) {
            ToolbarPopMenuType.MENU_C -> {
                UpEventUtils.logEvent2("Weather_Setting_Centigrade_Click")
                // Celsius is unit 1 here and Fahrenheit unit 0, both in changeUnit and in the
                // stored value.
                WeatherConst.changeUnit(1)
                try {
                    MMKV.defaultMMKV().encode("weather_unit_typeBR", 1)
                } catch (e: Exception) {
                    e.toString()
                }
                onUnitSelected.invoke(1)
            }

            ToolbarPopMenuType.MENU_F -> {
                UpEventUtils.logEvent2("Weather_Setting_Fahrenheit_Click")
                WeatherConst.changeUnit(0)
                try {
                    MMKV.defaultMMKV().encode("weather_unit_typeBR", 0)
                } catch (e: Exception) {
                    e.toString()
                }
                onUnitSelected.invoke(0)
            }
            else -> {}
        }
    }
}
