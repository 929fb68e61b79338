/*
 * Turns a candidate head-to-head response into a chart model, writing it into a shared reference
 * that the caller reads afterwards.
 */
package app.newsdetail2

import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import kotlin.jvm.internal.Ref

// getElection: stores the candidate head-to-head model when the response has a list
class ElectionCandidateLoader(
    private val chartModel: Ref.ObjectRef<ParagraphModel.ElectionCandidateH2hModel?>
) : suspend (CandidateH2hResp) -> Unit {
    override suspend fun invoke(response: CandidateH2hResp) {
        // A null list returns early and leaves the reference's earlier value as it was; a null
        // title becomes an empty string.
        val list = response.list ?: return
        chartModel.element = ParagraphModel.ElectionCandidateH2hModel(
            response.title ?: "",
            list
        )
    }
}
