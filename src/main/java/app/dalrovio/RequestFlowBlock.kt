package app.dalrovio

import app.api.LocalNewsApi
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * requestFlow 的请求块：获取关注标签列表。
 */
object RequestFlowBlock : (LocalNewsApi) -> Flow<BaseResponse<PageResponse<UserNewsTag?>>> {
    /**
     * The request flow is returned unchanged for requestFlow to collect.
     */
    override fun invoke(api: LocalNewsApi) = api.getFollowedNewsTagList()
}
