package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * The main screen's state saved before a day/night switch recreates it: the shown tab's fragment
 * tag, whether the switch caused the save, and whether the local tab was shown.
 */
data class MainRestoreBean(
    @SerializedName("save_fragment_tag") var saveFragmentTag: String = "",
    @SerializedName("from_day_night") val fromDayNight: Boolean = false,
    @SerializedName("save_is_local_tab") val saveIsLocalTab: Boolean = false,
) {
    var currentTag: String
        get() = saveFragmentTag
        set(value) {
            saveFragmentTag = value
        }

    /** A tab switch is reported unless it only restores the state after a day/night switch. */
    val isEventReport: Boolean
        get() = !fromDayNight
}
