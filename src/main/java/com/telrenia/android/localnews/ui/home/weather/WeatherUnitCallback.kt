package com.telrenia.android.localnews.ui.home.weather

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import weather.detail.UnitChangeRefresher
import weatherdetail.WeatherViewModel

/** After the temperature unit changed: the screen's weather is shown again and the widgets redrawn. */
class WeatherUnitCallback(private val activity: WeatherDetailActivity) : (Int) -> Unit {
    override fun invoke(unit: Int) {
        val viewModel = ViewModelProvider(activity)[WeatherViewModel::class.java]
        viewModel.weatherInfo.value?.let { viewModel.weatherInfo.value = it }
        viewModel.refreshDailyAndHourly()
        activity.lifecycleScope.launch { UnitChangeRefresher().refresh() }
    }
}
