/*
 * DiffUtil callback for ConsumeModel rows. Coupon items match by coupon id and compare contents by
 * coupon equality, while recommend items match and compare by list equality. Any pair of two
 * different item types counts as different items. A pair whose contents differ gets the
 * "changeItem" payload.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.ConsumeModel

class ConsumeDiffCallback : DiffUtil.ItemCallback<ConsumeModel>() {
    override fun areItemsTheSame(oldItem: ConsumeModel, newItem: ConsumeModel): Boolean {
        return if (oldItem is ConsumeModel.CouponItem && newItem is ConsumeModel.CouponItem) {
            newItem.coupon.id == oldItem.coupon.id
        } else if (oldItem is ConsumeModel.RecommendItem && newItem is ConsumeModel.RecommendItem) {
            // Because identity uses list equality, a recommend row whose list changed is treated
            // as removed and re-added rather than as changed.
            newItem.list == oldItem.list
        } else {
            false
        }
    }

    override fun getChangePayload(
        oldItem: ConsumeModel,
        newItem: ConsumeModel
    ): Any? {
        return if (!areContentsTheSame(oldItem, newItem)) {
            "changeItem"
        } else null
    }

    override fun areContentsTheSame(oldItem: ConsumeModel, newItem: ConsumeModel): Boolean =
        if (oldItem is ConsumeModel.CouponItem && newItem is ConsumeModel.CouponItem) {
            newItem.coupon == oldItem.coupon
        } else if (oldItem is ConsumeModel.RecommendItem && newItem is ConsumeModel.RecommendItem) {
            newItem.list == oldItem.list
        } else {
            false
        }
}
