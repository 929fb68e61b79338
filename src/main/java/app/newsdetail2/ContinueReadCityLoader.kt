/*
 * Collects one page of city continue-read news, saves it as the continue record through the view
 * model, and moves the paging state kept in reqParam forward. If the page comes back with no items
 * but still carries a token, a city briefing request is built from the post's cityId, area3 and
 * that token. It is collected in a new coroutine on the view model scope, which updates reqParam
 * and saves the record in the same way. Both collections write to the same reqParam.
 */
package app.newsdetail2

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.deeplink.CoroutineScopes
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PostContent
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * Collects a city continue-read page; when the page is empty but a token remains,
 * requests the next city page in the view model scope.
 */
suspend fun continueReadCityLoader(
    flow: Flow<BaseResponse<PageResponse<News>>>,
    reqParam: LoadParamBean,
    vm: NewsDetailViewModel,
    parameter: ContinueNewsParameter,
    postContent: PostContent,
    cityNewsReq: CityNewsReq
) {
    ApiServiceHolder.collect(flow) { rsp ->
        if (TextUtils.isEmpty(rsp.token)) {
            // A null or empty token marks the last page; hasNext is cleared here but never set
            // back to true.
            reqParam.hasNext = false
        }
        reqParam.reqToken = rsp.token
        vm.saveListAsContinueRecord(rsp, parameter, null)
        // For example, an empty list with a non-empty token gives true and one more page is
        // fetched, while an empty list with an empty token gives false.
        val needsMore = rsp.list.isNullOrEmpty() && !TextUtils.isEmpty(rsp.token)
        if (needsMore) {
            val referenceRef = ApiServiceHolder.requestFlow {
                val cityId = postContent.cityId
                val districtId = postContent.area3
                val token = reqParam.reqToken
                val reqCityNewsReq = CityNewsReq(cityId, districtId, token, 1)
                Objects.toString(cityNewsReq)
                getCityBriefing(reqCityNewsReq)
            }
            // Launched rather than collected inline, so the outer collect goes on without waiting
            // for the extra page.
            vm.viewModelScope.launch(Dispatchers.IO + CoroutineScopes) {
                ApiServiceHolder.collect(referenceRef) { rsp ->
                    if (TextUtils.isEmpty(rsp.token)) {
                        reqParam.hasNext = false
                    }
                    reqParam.reqToken = rsp.token
                    vm.saveListAsContinueRecord(rsp, parameter, null)
                }
            }
        }
        Objects.toString(reqParam)
    }
}
