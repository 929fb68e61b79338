package com.telrenia.android.localnews.weather.req

/** The body of the weather requests; the server takes the place from the user's session. */
class WeatherReq
