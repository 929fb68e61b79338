/*
 * Gson request body whose type field picks how a session starts. Each companion factory wraps one
 * of the four codes, and JvmStatic lets Java callers call the factories directly rather than
 * through the companion object.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/**
 * The body of /api/enter/init: how the session starts. Facebook and Google match ThirdAuthModel.type.
 */
data class InitType(
    @SerializedName("type") val type: Int,
) {
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_LOGOUT = 1
        const val TYPE_FACEBOOK = 2
        const val TYPE_GOOGLE = 3

        @JvmStatic
        fun createDef() = InitType(TYPE_DEFAULT)

        @JvmStatic
        fun createLogout() = InitType(TYPE_LOGOUT)

        @JvmStatic
        fun createFacebook() = InitType(TYPE_FACEBOOK)

        @JvmStatic
        fun createGoogle() = InitType(TYPE_GOOGLE)
    }
}
