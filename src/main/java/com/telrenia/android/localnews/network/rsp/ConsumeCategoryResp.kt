package com.telrenia.android.localnews.network.rsp

import kf.b_2

/**
 * inletImage is non-null, but list is nullable and may be reassigned.
 */
class ConsumeCategoryResp(
    @b_2("inlet_image")
    val inletImage: String,
    @b_2("list")
    var list: List<ConsumeCategory>?
)
