package app.home

import app.api.ApiServiceHolder
import request.CancellationFilter
import request.FlowConfig
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.network.req.NoticeReq
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException

class NoticeFetchCoroutine(val viewModel: NoticeViewModel, val noticeType: Int) {

    suspend fun fetch() {

        // A lastNoticeId of 0 marks the first page, and only then is the stored read marker
        // loaded; a failed read gives -1.
        if (viewModel.lastNoticeId == 0L) {
            val lastId: Long
            lastId = if (noticeType == 1) {
                try {
                    MMKV.defaultMMKV().decodeLong("last_notice_post_id")
                } catch (e: Exception) {
                    e.toString()
                    -1L
                }

            } else {
                try {
                    MMKV.defaultMMKV().decodeLong("last_notice_id")
                } catch (e: Exception) {
                    e.toString()
                    -1L
                }
            }
            viewModel.lastId = lastId
        }

        val requester = ApiServiceHolder.requester
        requester.execute(
            requester.requestFlow { getFollowedContent(NoticeReq(viewModel.lastNoticeId, noticeType)) },
            config = FlowConfig(
                logEnable = true,
                cancellationFilter = object : CancellationFilter {
                    // Only cancellation is ignored; every other error reaches onError, which posts
                    // an empty list.
                    override fun isCancellation(e: Throwable): Boolean {

                        return e is CancellationException
                    }
                }
            ),
            onError = {
                viewModel.noticeList.postValue(arrayListOf())
            },
        ) { remindBase ->

            if (viewModel.lastNoticeId == 0L && remindBase.max_sequence != 0L) {
                if (noticeType == 1) {
                    try {
                        MMKV.defaultMMKV().encode("last_notice_post_id", remindBase.max_sequence)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } else {
                    try {
                        MMKV.defaultMMKV().encode("last_notice_id", remindBase.max_sequence)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

            }
            val notice = remindBase.list

            // A null list still advances paging but posts nothing, while an empty list reposts the
            // notices gathered so far.
            if (notice == null) {
                viewModel.hasMore = remindBase.next_sequence != 0L
                viewModel.lastNoticeId = remindBase.next_sequence
                return@execute
            }

            if (notice.isEmpty()) {
                viewModel.noticeList.postValue(viewModel.notices)
                viewModel.hasMore = remindBase.next_sequence != 0L
                viewModel.lastNoticeId = remindBase.next_sequence
                return@execute
            }

            // map is used only for its side effect of tagging each item with noticeType.
            notice.map {
                it.noticeType = noticeType
            }

            // When the server sends no max_sequence, the first item's id is stored as the marker
            // instead.
            if (viewModel.lastNoticeId == 0L && remindBase.max_sequence == 0L) {
                if (noticeType == 1) {
                    try {
                        MMKV.defaultMMKV().encode("last_notice_post_id", notice[0].id)
                    } catch (e: Exception) {
                        e.toString()
                    }
                } else {
                    try {
                        MMKV.defaultMMKV().encode("last_notice_id", notice[0].id)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

            }

            // Notices are inserted first and the whole cached list for this type is read back.
            // With a marker of 100, ids 105, 102 and 98 give 105 and 102 as unread, then a
            // divider, then 98.
            viewModel.db.getCacheDao().run {

                if (viewModel.lastId != -1L) {
                    val readList = arrayListOf<NoticeModel.NoticeItem>()
                    val unReadList = arrayListOf<NoticeModel.NoticeItem>()
                    insertNotices(notice)
                    getNotices(noticeType).forEach {
                        if (it.id > viewModel.lastId) {
                            unReadList.add(
                                NoticeModel.NoticeItem(it)
                            )
                        } else {
                            readList.add(
                                NoticeModel.NoticeItem(it)
                            )
                        }
                    }
                    if (unReadList.isNotEmpty()) {
                        viewModel.notices.addAll(unReadList)
                    }
                    if (readList.isNotEmpty()) {
                        // The divider is added only when both groups are non-empty.
                        if (unReadList.isNotEmpty()) {
                            viewModel.notices.add(NoticeModel.NoticeDividerItem())
                        }
                        viewModel.notices.addAll(readList)
                    }
                    viewModel.noticeList.postValue(viewModel.notices)
                    // A next_sequence of 0 clears hasMore and also sets lastNoticeId back to 0,
                    // the first-page value checked above.
                    viewModel.hasMore = remindBase.next_sequence != 0L
                    viewModel.lastNoticeId = remindBase.next_sequence
                } else {
                    insertNotices(notice)
                    getNotices(noticeType).forEach {
                        viewModel.notices.add(NoticeModel.NoticeItem(it))
                    }
                    viewModel.noticeList.postValue(viewModel.notices)
                    viewModel.hasMore = remindBase.next_sequence != 0L
                    viewModel.lastNoticeId = remindBase.next_sequence
                }
            }
        }
    }
}
