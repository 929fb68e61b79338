package com.telrenia.android.localnews.network.rsp

import kf.b_2

/**
 * order_num is held as orderNum; this class does no sorting itself.
 */
data class ConsumeCategory(val type: Int, val name: String, @b_2("order_num") val orderNum: Int)
