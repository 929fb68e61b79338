package app.dalrovio

import app.api.LocalNewsApi

/**
 * requestFlow 的请求块：获取关注标签列表。
 */
object RequestFlowBlock : (LocalNewsApi) -> Any? {
    /**
     * The result is returned unchanged as Any? to fit the generic request block.
     */
    override fun invoke(api: LocalNewsApi): Any? = api.getFollowTagList()
}
