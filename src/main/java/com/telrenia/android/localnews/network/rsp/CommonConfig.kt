package com.telrenia.android.localnews.network.rsp

import kf.b_2

/**
 * Wraps the app_conf object; appConfig is declared non-null.
 */
data class CommonConfig(
    @b_2("app_conf")
    val appConfig: AppConfig,
)
