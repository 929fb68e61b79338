/*
 * Holds the plans on sale; list is null when the answer has none.
 */
package com.telrenia.android.localnews.network.rsp.pay

import com.google.gson.annotations.SerializedName

data class SkuItemList(
    @SerializedName("list") val list: List<SkuItem>? = null,
)
