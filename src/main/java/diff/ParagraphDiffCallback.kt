package diff

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.ParagraphModel

/** Rows of a detail: the same kind of row is the same item; equal rows need no rebind. */
class ParagraphDiffCallback : DiffUtil.ItemCallback<ParagraphModel>() {
    override fun areItemsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean =
        oldItem === newItem || (oldItem.javaClass == newItem.javaClass && oldItem == newItem)

    override fun areContentsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean = oldItem == newItem
}
