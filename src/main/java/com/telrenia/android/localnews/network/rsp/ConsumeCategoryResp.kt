/*
 * Carries an inlet_image string and a mutable, nullable list of consumption categories.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class ConsumeCategoryResp(
    @SerializedName("inlet_image")
    val inletImage: String,
    @SerializedName("list")
    var list: List<ConsumeCategory>?
)
