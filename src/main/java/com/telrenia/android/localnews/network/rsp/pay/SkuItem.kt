package com.telrenia.android.localnews.network.rsp.pay

import android.content.Context
import com.google.gson.annotations.SerializedName

/**
 * A VIP plan on sale: the store product id (sku), its name, description and prices as the store
 * shows them, the months it lasts; discount is the percentage off the original price (0 for none). buy marks the plan
 * the user already has.
 */
data class SkuItem(
    @SerializedName("sku") val sku: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("price") val price: String = "",
    @SerializedName("origin_price") val originPrice: String = "",
    @SerializedName("discount") val discount: Int = 0,
    @SerializedName("month_num") val monthNum: Int = 0,
) {
    var buy: Boolean = false

    fun showDesc(): String = desc

    fun showPrice(): String = price

    fun showOriginPrice(): String = originPrice

    /** "-30%", or "" when the plan has no discount. */
    fun showDiscount(context: Context): String = if (discount > 0) "-$discount%" else ""
}
