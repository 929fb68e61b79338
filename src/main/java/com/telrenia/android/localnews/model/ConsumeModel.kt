package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.CouponModel

/** The rows of a coupon list: the recommended strip, a coupon and the end. */
sealed class ConsumeModel {
    data class RecommendItem(val list: List<CouponModel>) : ConsumeModel()

    data class CouponItem(val coupon: CouponModel) : ConsumeModel()

    class BottomItem : ConsumeModel()
}
