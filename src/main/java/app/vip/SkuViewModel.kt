/*
 * Fetches the sku list from the API in viewModelScope and publishes it through skuListData.
 * skuPairData pairs that list with skuIdData so observers can react to a change in either.
 */
package app.vip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.network.rsp.pay.SkuItem
import kotlinx.coroutines.launch

class SkuViewModel : ViewModel() {

    val skuListData: MutableLiveData<List<SkuItem>> = MutableLiveData()

    val skuIdData: MutableLiveData<String> = MutableLiveData()

    val skuPairData: PairMediatorLiveData<String, List<SkuItem>> =
        PairMediatorLiveData(skuIdData, skuListData)

    fun loadSku() {
        viewModelScope.launch {

            val result = ApiServiceHolder.call {
                getSkuList()
            }

            // On an error, an empty list is posted so observers still get a value.
            if (result.error != null) {
                skuListData.postValue(ArrayList())
            }

            if (result.error == null) {
                val response = result.value

                // A null response without an error posts nothing, so observers keep their previous
                // list.
                if (response != null) {
                    if (response.data == null) {
                        skuListData.postValue(ArrayList())
                    } else {
                        val skuList = response.data?.list
                        // data.list may itself be null, and it is posted as is.
                        skuListData.postValue(skuList)
                    }
                }
            }
        }
    }
}
