package adapter

import com.telrenia.android.localnews.network.rsp.NewsCategory

/** Orders the unchecked categories as their groups are ordered: higher orderNum first. */
class CornerTransformation : Comparator<NewsCategory> {
    override fun compare(o1: NewsCategory, o2: NewsCategory): Int = compareValues(o2.orderNum, o1.orderNum)
}
