package com.telrenia.android.localnews.ui.home.weather

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.weather.data.WeatherConst
import eventbus.postEvent
import kotlinx.coroutines.launch
import weather.detail.UnitChangeRefresher
import weatherdetail.WeatherViewModel

/** After the temperature unit changed: the screen's weather and unit label are shown again, the Local tab told and the widgets redrawn. */
class WeatherUnitCallback(private val activity: WeatherDetailActivity) : (Int) -> Unit {
    override fun invoke(unit: Int) {
        val viewModel = ViewModelProvider(activity)[WeatherViewModel::class.java]
        viewModel.weatherInfo.value?.let { viewModel.weatherInfo.value = it }
        viewModel.refreshDailyAndHourly()
        activity.binding.tvCurTempUnit.text = WeatherConst.unit
        postEvent(RefreshWeatherUnitEvent())
        activity.lifecycleScope.launch { UnitChangeRefresher().refresh() }
    }
}
