/*
 * Holds push display settings that Gson maps from snake_case JSON keys. Every constructor
 * parameter has a default, so Kotlin also generates a no-argument constructor, and keys missing
 * from the JSON keep those defaults.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class PushConfig(
    @SerializedName("push_type") var pushType: String = "3",
    @SerializedName("pull_freq") var pullFrequency: Int = 1,
    @SerializedName("start_time") var startTime: Long = 0L, // 开始时间
    @SerializedName("end_time") var endTime: Long = 0L, // 结束时间
    @SerializedName("pre_load_ad") var preLoadAds: Int = 0,
    @SerializedName("is_hang") var isHang: Int = 0,
    @SerializedName("screen_status") var screenStatus: Int = 0,
    @SerializedName("light_screen") var lightScreen: Int = 0, // 使用亮屏
    @SerializedName("need_sound") var needSound: Int = 0,
    @SerializedName("need_vibrate") var needVibrate: Int = 0,
    @SerializedName("mask_return_key") var maskReturnKey: Int = 0, // 屏蔽返回键
    @SerializedName("close_pop_window") var closePopWindow: Int = 0,
    @SerializedName("use_ac") var useAc: Int = 0, // 使用AC
    @SerializedName("first_day_effect") var firstDayShow: Int = 1,
    @SerializedName("show_detail") var showDetail: Int = 0,
    @SerializedName("show_expire") var showExpire: Int = 15,
    @SerializedName("update_time") var updateTime: Int = 1
) {
    /**
     * Because it is declared in the body, equals, hashCode, copy and toString ignore it, while
     * Gson still maps it under the key id.
     */
    var id: Long = 0L
}
