package app.settings

import adapter.FeedTag
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopicsManagerViewModel : ViewModel() {
    /**
     * Holds no value until a topics list is first posted.
     */
    val topics: MutableLiveData<List<FeedTag.NormalTag>> = MutableLiveData()

    /** Posts the followed topics, synced from the server first, to topics. */
    fun loadRemoteTopics() {
        viewModelScope.launch(Dispatchers.IO) { LoadTopicsCoroutine(this@TopicsManagerViewModel).run() }
    }
}
