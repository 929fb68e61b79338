/*
 * Fills the weather section of the weather widget tip with the city name, current conditions and
 * seven daily forecast slots. The current weather is fetched on the IO dispatcher, and the rest
 * runs on the caller's context, which must allow view updates. If no current weather comes back,
 * the default image is shown with a no-data or network-error message chosen by connectivity, and
 * the forecast is skipped. Otherwise the weather block replaces the default image and each
 * forecast slot is passed to setForecastItem.
 */
package app.popup

import android.view.View
import app.image.BitmapHelper
import app.news.repository2.WeatherRepository
import com.blankj.utilcode.util.SizeUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.CityLocator
import app.deeplink.NetworkUtils

internal suspend fun AddWeatherWidgetTipPop.WeatherWidgetInfoLoader() {
    // 天气预报
    var layoutWeather = binding.layoutWeather
    // Set before the fetch, so the city name is filled even when the weather turns out to be
    // missing.
    layoutWeather.tvLocation.text = CityLocator.getDisplayCityName()
    var currentWeather: WeatherInfo? = withContext(Dispatchers.IO) {
        WeatherRepository.getCurrentWeather()
    }

    // With no weather, clDefImg replaces the weather layout, and the message and icon inside
    // llNoData depend on whether a network is available.
    if (currentWeather == null) {
        layoutWeather.root.visibility = View.GONE
        binding.clDefImg.visibility = View.VISIBLE
        layoutWeather.rlContent.visibility = View.GONE
        layoutWeather.llNoData.visibility = View.VISIBLE
        // 有网络时显示无数据，否则显示网络错误
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            layoutWeather.ivNoData.setImageResource(R.drawable.ic_newspaper)
            layoutWeather.tvNoData.setText(R.string.App_NoData)
        } else {
            layoutWeather.ivNoData.setImageResource(R.drawable.ic_no_network)
            layoutWeather.tvNoData.setText(R.string.App_Comment_Failed_Network)
        }
        return
    }
    layoutWeather.root.visibility = View.VISIBLE
    binding.clDefImg.visibility = View.GONE
    layoutWeather.rlContent.visibility = View.VISIBLE
    layoutWeather.llNoData.visibility = View.GONE

    // The image comes from bigResId, with 104 by 105 dp converted to pixels as the requested size.
    val bitmap = BitmapHelper.decodeResource(getActivity(), currentWeather.bigResId, SizeUtils.dp2px(104.0f), SizeUtils.dp2px(105.0f))
    layoutWeather.ivWeather.setImageBitmap(bitmap)
    // The temperature, unit and range are set only when main is present; otherwise these views
    // keep their earlier text.
    currentWeather.main?.let {
        layoutWeather.tvTemperature.text = it.tempDes
        layoutWeather.tvTempUnit.text = WeatherConst.unit
        layoutWeather.tvTempRange.text = it.rangTempDesOneUnit
    }
    // An empty string is used when there is no weather part or it gives no description.
    layoutWeather.tvWeatherDesc.text = currentWeather.weather?.getMainDesc(getActivity()) ?: ""

    // 最多显示 7 条预报，不足的传 null
    val forecastList = WeatherRepository.getDailyWeatherList() as ArrayList<WeatherInfo>
    val size = forecastList.size
    // Always runs seven times. With 3 forecasts, slots 0 to 2 get forecastList[0] to [2], and
    // slots 3 to 6 get null for setForecastItem to handle.
    for (i in 0 until 7) {
        val info: WeatherInfo? = if (i < size) forecastList[i] else null
        // Maps each index to its row views; the else branch is never reached for indexes 0 to 6.
        when (i) {
            0 -> setForecastItem(i, info, layoutWeather.llWeather1, layoutWeather.tvTime1, layoutWeather.ivWeatherIcon1, layoutWeather.tvTem1)
            1 -> setForecastItem(i, info, layoutWeather.llWeather2, layoutWeather.tvTime2, layoutWeather.ivWeatherIcon2, layoutWeather.tvTem2)
            2 -> setForecastItem(i, info, layoutWeather.llWeather3, layoutWeather.tvTime3, layoutWeather.ivWeatherIcon3, layoutWeather.tvTem3)
            3 -> setForecastItem(i, info, layoutWeather.llWeather4, layoutWeather.tvTime4, layoutWeather.ivWeatherIcon4, layoutWeather.tvTem4)
            4 -> setForecastItem(i, info, layoutWeather.llWeather5, layoutWeather.tvTime5, layoutWeather.ivWeatherIcon5, layoutWeather.tvTem5)
            5 -> setForecastItem(i, info, layoutWeather.llWeather6, layoutWeather.tvTime6, layoutWeather.ivWeatherIcon6, layoutWeather.tvTem6)
            6 -> setForecastItem(i, info, layoutWeather.llWeather7, layoutWeather.tvTime7, layoutWeather.ivWeatherIcon7, layoutWeather.tvTem7)
            else -> {}
        }
    }
}
