/*
 * Saves follow and unfollow changes in two phases: it first edits the shared cachedItems list
 * under that list's own lock, posts a DalroVioEvent and calls onComplete, and only then sends both
 * lists to the server in one DalroVioReq. The UI can therefore react before the request finishes.
 * The first handler passed to execute reports false; the second reloads and notifies the
 * repository, then reports true.
 */
package app.dalrovio

import app.api.ApiServiceHolder
import app.collections.addAllNoRepeat
import app.collections.removeAll
import eventbus.EventBusHolder
import request.CancellationFilter
import request.FlowConfig
import com.telrenia.android.localnews.core.eventbus.DalroVioEvent
import com.telrenia.android.localnews.network.req.DalroVioItemReq
import com.telrenia.android.localnews.network.req.DalroVioReq
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import java.util.concurrent.CancellationException

/**
 * 保存设置
 * @param followedItems 关注的城市列表
 * @param unfollowedItems 取消关注的城市列表
 * @param onComplete 本地列表更新后的回调
 * @param onResult 结果回调
 */
suspend fun saveSettingsCoroutine(
    followedItems: List<DalroVioListItem>,
    unfollowedItems: List<DalroVioListItem>,
    onComplete: (() -> Unit)?,
    onResult: ((Boolean) -> Unit)?
) {
    // An empty list skips the lock and the list update entirely.
    if (followedItems.isNotEmpty()) {
        val cachedItems = DalroVioRepository.cachedItems
        // Locking on the list object itself keeps this update from interleaving with other code
        // that locks the same list.
        synchronized(cachedItems) {
            cachedItems.addAllNoRepeat(followedItems) { old, new -> old == new }
        }

    }

    if (unfollowedItems.isNotEmpty()) {
        val cachedItems = DalroVioRepository.cachedItems
        synchronized(cachedItems) {
            cachedItems.removeAll(unfollowedItems) { old, new -> old == new }
        }
    }

    val event = DalroVioEvent()
    // When no bus is available the event is dropped, but onComplete still runs.
    EventBusHolder.get()?.let { bus ->
        bus.getChannel(false).post(DalroVioEvent::class.java.name, event)
    }
    onComplete?.invoke()
    // Each list is presized to its input so adding the converted items never reallocates.
    val followedReqList = ArrayList<DalroVioItemReq>(followedItems.size)

    for (item in followedItems) {
        followedReqList.add(item.toDalroVioItemReq())
    }
    val unfollowedReqList = ArrayList<DalroVioItemReq>(unfollowedItems.size)
    for (item in unfollowedItems) {
        unfollowedReqList.add(item.toDalroVioItemReq())
    }
    val req = DalroVioReq(followedReqList, unfollowedReqList)

    val requester = ApiServiceHolder.requester
    requester.execute(
        requester.requestFlow {
            dalroVio(req)
        },
        // 取消导致的异常不作为错误处理
        FlowConfig(true, object : CancellationFilter {
            override fun isCancellation(e: Throwable): Boolean = e is CancellationException
        }),
        {
            onResult?.invoke(false)
        },
        {
            // The repository is reloaded before notifyChanged is called, and onResult(true) runs
            // after both.
            DalroVioRepository.loadFollowCities()

            DalroVioRepository.notifyChanged()

            onResult?.invoke(true)
        }
    )
}
