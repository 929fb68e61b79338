package app.settings

import adapter.FeedTag
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TopicsManagerViewModel : ViewModel() {
    /**
     * Holds no value until a topics list is first posted.
     */
    val topics: MutableLiveData<List<FeedTag.NormalTag>> = MutableLiveData()
}
