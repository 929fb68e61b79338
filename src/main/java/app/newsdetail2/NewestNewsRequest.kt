package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.NewestReq

/**
 * Requests the newest news with the page and max time of [loadParam],
 * a page size of 20 and a mode value of 1.
 */
class NewestNewsRequest(
    private val loadParam: LoadParamBean
) : Function1<LocalNewsApi, Any?> {
    /**
     * Page and max time come from loadParam, while the page size 20 and the value 1 are fixed.
     */
    override fun invoke(api: LocalNewsApi): Any? =
        api.getNewestNews(
            NewestReq(
                loadParam.page,
                20,
                1,
                loadParam.maxTime
            )
        )
}
