package com.telrenia.android.localnews.model

/**
 * One entry of the local services grid. data is what it shows: a WeatherInfo, a ConsumeCategory,
 * an ElectionMenu, a LocalService or the CommonMoreModel "more" entry.
 */
data class LocalServiceModel(val data: Any)
