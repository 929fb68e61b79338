package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.network.rsp.DalroVioListItem

class LocalDalroVioViewModel : ViewModel() {
    /**
     * First holds fetched cities, second cached cities, as RequestLocalDalroVioCoroutine posts
     * them.
     */
    val followCities: MutableLiveData<Pair<List<DalroVioListItem>, List<DalroVioListItem>>> =
        MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
}
