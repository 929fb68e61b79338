/*
 * Applies one loaded page to the list. The Triple holds a flag, the items and the page number.
 * Page 1 replaces the list, and a nonempty page whose flag is false gets a trailing no-more hint.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.CommentModel

suspend fun CommentListActivity.LoadCommentsCoroutine(
    page: Triple<Boolean, MutableList<CommentModel>, Int>
) {
    val (isEnd, data, p) = page
    if (data.isNotEmpty() && !isEnd) {

        data.add(CommentModel.CommentNoMoreHint(getString(R.string.App_Comment_No_More)))
    }

    if (p == 1) {
        adapter.comments.clear()
    }
    adapter.comments.addAll(data)
    adapter.notifyDataSetChanged()

    refreshEmptyState()
}
