package app.feed

import androidx.lifecycle.MutableLiveData
import app.api.ApiServiceHolder
import app.deeplink.CoroutineScopes
import com.telrenia.android.localnews.model.ConsumeModel
import com.telrenia.android.localnews.network.req.ConsumeReq
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import location.CityLocator

/**
 * Loads a consume category's coupons page by page into couponData: the rows shown so far plus the
 * new page's coupons, with the end row after the last page. A failed request posts noNetWork with
 * no rows.
 */
class CategoryRefresher {

    class CouponData(val list: List<ConsumeModel>, val noNetWork: Boolean)

    val couponData = MutableLiveData<CouponData?>()
    var refreshing = false
    private var nextPage = 1

    fun loadCoupons(category: ConsumeCategory, current: List<ConsumeModel>, refresh: Boolean) {
        if (refresh) nextPage = 1
        // The last page was shown already.
        if (nextPage == 0) return
        val page = nextPage
        CoroutineScopes.ioScope.launch {
            val result = ApiServiceHolder.safeRequest {
                it.consumeList(ConsumeReq(CityLocator.getCityStateText(), CityLocator.getServiceCityId(), category.type, page)).first()
            }
            val data = result.data?.data
            if (data == null) {
                couponData.postValue(CouponData(ArrayList(), true))
            } else {
                nextPage = data.nextPage
                val coupons = data.list.orEmpty()
                val rows = ArrayList<ConsumeModel>()
                // A load-more page without coupons posts no rows; the list keeps what it shows.
                if (refresh || coupons.isNotEmpty()) {
                    if (!refresh) rows.addAll(current.filter { it !is ConsumeModel.BottomItem })
                    coupons.forEach { rows.add(ConsumeModel.CouponItem(it)) }
                    if (nextPage == 0 && rows.isNotEmpty()) rows.add(ConsumeModel.BottomItem())
                }
                couponData.postValue(CouponData(rows, false))
            }
            refreshing = false
        }
    }
}
