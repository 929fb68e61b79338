package app.push

import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Per media style (1 morning posts, 2 today in history, 3 top news): its notification id, the
 * function name its events log, and its large icon. The ids are those NewsNotifier.resetRecords
 * cancels for each slot. createScope joins coroutine contexts into one scope.
 */
object ContextMerger {
    fun getNotificationId(style: Int): Int = when (style) {
        1 -> 10010
        2 -> 10008
        3 -> 10007
        else -> throw NoWhenBranchMatchedException()
    }

    fun getFunctionName(style: Int): String = when (style) {
        1 -> "MorningPosts"
        2 -> "TodayInHistory"
        3 -> "TopNews"
        else -> throw NoWhenBranchMatchedException()
    }

    fun getIconRes(style: Int): Int = if (style == 2) R.drawable.history else R.drawable.ic_newspaper

    fun createScope(vararg contexts: CoroutineContext): CoroutineScope =
        CoroutineScope(contexts.fold<CoroutineContext, CoroutineContext>(kotlin.coroutines.EmptyCoroutineContext) { all, c -> all + c })
}
