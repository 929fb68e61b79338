package app.home

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.req.NoticeReq
import com.telrenia.android.localnews.network.rsp.CheckRemindResponse
import com.tencent.mmkv.MMKV
import app.deeplink.CoroutineScopes
import request.CancellationFilter
import request.FlowConfig
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

suspend fun NewsViewModel.getNoticeRemind() {
    var seq = 0L
    try {
        seq = MMKV.defaultMMKV().decodeLong("check_notice_remind_seq")
    } catch (e: Exception) {
        e.toString()
    }
    val flow = ApiServiceHolder.requestFlow {
        checkFollowedContentStatus(NoticeReq(seq, 0))
    }

    ApiServiceHolder.collectRequest(
        flow,
        FlowConfig(true, object : CancellationFilter {
            override fun isCancellation(e: Throwable): Boolean {
                return e is CancellationException
            }
        }),
        {
            CoroutineScopes.ioScope.launch {
                remindPopup()
            }
        }
    ) {
        val count = it.count
        try {
            MMKV.defaultMMKV().encode("unread_notice_count", count)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        noticeRemindSeq = it.seq
        updateNoticeState()
    }
}
