/*
 * Stores a fetched page's non-null tags in MMKV and sets NewsTagRepository.synced, both under its
 * mutex.
 */
package app.dalrovio

import app.deeplink.MmkvStore
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.sync.withLock

/**
 * 在互斥锁内把拉取到的关注标签写入 MMKV，并标记为已同步。
 */
suspend fun PageResponse<UserNewsTag?>.followTagFetchSuspend() {
    // A null list returns early, leaving synced unchanged.
    val list = list?.filterNotNull() ?: return
    NewsTagRepository.mutex.withLock {
        MmkvStore.putArray("mmkv_key_news_follow_tags", list)
        NewsTagRepository.synced = true
    }
}
