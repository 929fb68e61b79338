/*
 * Holds one consumption category: its type, its name and its order_num position.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class ConsumeCategory(val type: Int, val name: String, @SerializedName("order_num") val orderNum: Int)
