package news.search.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.NewsMedia
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import network.NewsApiClient

/**
 * The search screen's state, shared by SearchActivity and its result tabs. History is a list of
 * keys, newest first, kept in the default MMKV.
 */
class SearchViewModel : ViewModel() {

    // The history keys shown by the activity.
    val searchResultLD = MutableLiveData<List<String>>()

    val keyword = MutableLiveData<String>()

    // News results of the current keyword; null before the first answer.
    val newsLD = MutableLiveData<List<NewsModel>?>()

    val mediaLD = MutableLiveData<List<NewsMedia>?>()

    private var token = ""

    fun updateKeyword(key: String) {
        if (keyword.value != key) keyword.value = key
    }

    /**
     * A non-empty key goes to the front of the history (once) and becomes the keyword; the history
     * is then published.
     */
    fun loadSearchHistory(key: String) {
        val keys = history()
        if (key.isNotEmpty()) {
            keys.remove(key)
            keys.add(0, key)
            while (keys.size > MAX_HISTORY) keys.removeAt(keys.size - 1)
            MMKV.defaultMMKV().encode(KEY_HISTORY, keys.joinToString(SEPARATOR))
            updateKeyword(key)
        }
        searchResultLD.value = keys
    }

    suspend fun clearSearchHistory() {
        MMKV.defaultMMKV().removeValueForKey(KEY_HISTORY)
        searchResultLD.postValue(emptyList())
    }

    fun onKeywordCleared() {
        token = ""
        newsLD.value = null
        mediaLD.value = null
    }

    // Searches news and media for the keyword from their first page.
    fun loadSearchSuggestions(key: String) {
        token = ""
        load(true)
        viewModelScope.launch {
            NewsApiClient.instance.searchMedia(hashMapOf("keyword" to key, "token" to ""))
                .catch { mediaLD.postValue(emptyList()) }
                .collect { mediaLD.postValue(it.data?.list ?: emptyList()) }
        }
    }

    /**
     * Loads the first page when refresh is true, else the page after the last one; a last page
     * (empty token) ends the list.
     */
    fun load(refresh: Boolean) {
        val key = keyword.value ?: ""
        if (key.isEmpty() || (!refresh && token.isEmpty())) return
        val from = if (refresh) "" else token
        viewModelScope.launch {
            NewsApiClient.instance.searchNews(hashMapOf("keyword" to key, "token" to from))
                .catch { newsLD.postValue(if (refresh) emptyList() else newsLD.value) }
                .collect { rsp ->
                    token = rsp.data?.token ?: ""
                    val page = rsp.data?.list.orEmpty().map { NewsModel.SearchNewsItem(it) }
                    newsLD.postValue(if (refresh) page else newsLD.value.orEmpty() + page)
                }
        }
    }

    /** Searches the keyword from its first page (refresh) or the next one. */
    fun loadData(keywords: List<String>, refresh: Boolean, key: String) {
        updateKeyword(key)
        load(refresh)
    }

    private fun history(): ArrayList<String> =
        ArrayList(MMKV.defaultMMKV().decodeString(KEY_HISTORY)?.split(SEPARATOR)?.filter { it.isNotEmpty() } ?: emptyList())

    companion object {
        const val KEY_HISTORY = "key_search_history"
        const val SEPARATOR = "\n"
        const val MAX_HISTORY = 10
    }
}
