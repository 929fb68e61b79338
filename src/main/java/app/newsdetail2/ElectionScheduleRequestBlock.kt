/*
 * Builds the parameter map for the election schedule news call, adding the current schedule's
 * specialId as topic_id when a schedule is set, then returns that call's result.
 */
package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.election.ElectionScheduleDetailActivity

class ElectionScheduleRequestBlock(
    private val params: LoadParamBean,
) : Function1<LocalNewsApi, Any> {
    override fun invoke(api: LocalNewsApi): Any {
        val map = HashMap<String, Any?>()
        ElectionScheduleDetailActivity.currentSchedule?.let {
            // With no current schedule, only the token is sent.
            map["topic_id"] = it.specialId
        }
        map["token"] = params.reqToken
        return api.electionScheduleNews(map)
    }
}
