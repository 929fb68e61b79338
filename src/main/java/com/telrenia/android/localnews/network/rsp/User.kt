package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.br.R

/**
 * The signed-in (or anonymous) user as the server describes it. Switches are Int flags, 1 for on.
 */
data class User(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("avatar") var avatar: String = "",
    @SerializedName("account_third_id") val accountThirdId: String = "",
    @SerializedName("is_new") val isNew: Boolean = false,
    @SerializedName("user_type") var userType: Int = 1,
    @SerializedName("app_language") var appLanguage: String = "",
    @SerializedName("last_country") var lastCountry: String = "",
    @SerializedName("city") var city: String = "",
    @SerializedName("city_show") var cityShow: String = "",
    @SerializedName("user_city_show") var userCityShow: String = "",
    @SerializedName("service_city_id") var serviceCityId: String = "",
    @SerializedName("lat") var lat: String = "",
    @SerializedName("lon") var lon: String = "",
    @SerializedName("city_name") var cityName: String = "",
    @SerializedName("state_name") var stateName: String = "",
    @SerializedName("city_name_ascii") var cityNameAscii: String = "",
    @SerializedName("state_name_ascii") var stateNameAscii: String = "",
    @SerializedName("admin_code") var adminCode: String = "",
    @SerializedName("postal_code") var postalCode: String = "",
    @SerializedName("is_mute") var isMute: Boolean = false,
    @SerializedName("dnd_mode") var dndMode: Int = 0,
    @SerializedName("sound_vibration") var soundVibration: Int = 1,
    @SerializedName("reply_notice") var replyNotice: Int = 1,
    @SerializedName("refer_notice") var referNotice: Int = 1,
    @SerializedName("like_notice") var likeNotice: Int = 1,
    @SerializedName("comment_notice") var commentNotice: Int = 1,
    @SerializedName("like_content_notice") var likeContentNotice: Int = 1,
    @SerializedName("preference_categories") var preferenceCategories: ArrayList<Int>? = null,
    @SerializedName("favor_count") var favorCount: Int = 0,
    @SerializedName("follow_count") var followCount: Int = 0,
    @SerializedName("join_time") val joinTime: Long = 0,
) {
    /** The flag shown for the user's country: one placeholder flag for every country. */
    val countryDrawableRes: Int get() = R.drawable.icon_country_flag
}
