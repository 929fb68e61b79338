package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * A city the user can pick: country and ISO code, position, names (shown and ASCII) of the city
 * and its state, state code, postal code and the server's id for it. displayCache holds the shown
 * name once built.
 */
data class City(
    @SerializedName("country") val country: String = "",
    @SerializedName("iso") val iso: String = "",
    @SerializedName("lng") val lng: Double = 0.0,
    @SerializedName("lat") val lat: Double = 0.0,
    @SerializedName("city_name") val cityName: String = "",
    @SerializedName("state_name") val stateName: String = "",
    @SerializedName("city_name_ascii") val cityNameAscii: String = "",
    @SerializedName("state_name_ascii") val stateNameAscii: String = "",
    @SerializedName("admin_code") val adminCode: String = "",
    @SerializedName("postal_code") val postalCode: String = "",
    @SerializedName("service_city_id") val serviceCityId: String = "",
) {
    var displayCache: String? = null

    /** The same place: the same service id, or with no ids the same city and state names. */
    fun isSameCity(other: City?): Boolean {
        if (other == null) return false
        if (serviceCityId.isNotEmpty() || other.serviceCityId.isNotEmpty()) return serviceCityId == other.serviceCityId
        return cityName == other.cityName && stateName == other.stateName
    }
}
