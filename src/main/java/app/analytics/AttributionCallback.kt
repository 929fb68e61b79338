package app.analytics

/**
 * What the attribution service reports back about an install (set with
 * Analytics.setAttributionListener): its conversion data, app-open attribution, and failures.
 */
interface AttributionCallback {
    fun onConversionDataSuccess(map: Map<String, Any>?)
    fun onConversionDataFail(p0: String?)
    fun onAppOpenAttribution(map: Map<String, String>?)
    fun onAttributionFailure(p0: String?)
}
