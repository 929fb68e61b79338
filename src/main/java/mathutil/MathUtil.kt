package mathutil

import com.telrenia.android.localnews.weather.data.WeatherConst

/** A temperature as the whole number shown, in the user's unit. */
fun Double.roundTemp(): Int = WeatherConst.showTemp(this)
