package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dalrovio.DalroVioRepository
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.network.rsp.DalroVioListItem

class LocalDalroVioViewModel : ViewModel() {
    /**
     * First holds fetched cities, second cached cities, as RequestLocalDalroVioCoroutine posts
     * them.
     */
    val followCities: MutableLiveData<Pair<List<DalroVioListItem>, List<DalroVioListItem>>> =
        MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()

    fun loadFollowCities() {
        viewModelScope.launch { RequestLocalDalroVioCoroutine(this@LocalDalroVioViewModel).run() }
    }

    /** Follows addCities and unfollows delCities; loading gets whether the server took it. */
    fun syncCities(addCities: List<DalroVioListItem>, delCities: List<DalroVioListItem>) {
        DalroVioRepository.updateFollowCities(addCities, delCities) { loading.postValue(it) }
    }
}
