package app.dalrovio

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.core.eventbus.DalroVioEvent
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import eventbus.EventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The cities the user follows. cachedItems is the local list that the screens read and change
 * at once; the server's list (followCache) is fetched with /api/user/followCityListV2 and changes
 * are sent by saveSettingsCoroutine. Writers lock cachedItems.
 */
object DalroVioRepository {
    val cachedItems: MutableList<DalroVioListItem> = ArrayList()

    /** The list last fetched from the server. */
    val followCache: MutableList<DalroVioListItem> = ArrayList()

    val followCities: MutableList<DalroVioListItem> get() = cachedItems
    val followList: MutableList<DalroVioListItem> get() = cachedItems

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Fetches the followed cities from the server; null when the request failed. */
    private suspend fun requestFollowCities(): List<DalroVioListItem>? {
        val result = ApiServiceHolder.request { getFollowedCityList(HashMap()) }
        val rsp = result.data ?: return null
        if (!rsp.isCodeOk()) return null
        val list = rsp.data?.list ?: emptyList()
        synchronized(cachedItems) {
            followCache.clear()
            followCache.addAll(list)
        }
        return list
    }

    /** The server's list, or an empty one when the request failed; the local list stays. */
    suspend fun fetchFollowCities(): List<DalroVioListItem> = requestFollowCities() ?: emptyList()

    /** The home's list: the server's list becomes the local one that the Local page's tabs read. */
    suspend fun fetchFollowedCities(): List<DalroVioListItem> = loadFollowCities().let { getCachedFollowCities() }

    /** Replaces the local list with the server's; a failed request leaves it as it is. */
    suspend fun loadFollowCities() {
        val list = requestFollowCities() ?: return
        synchronized(cachedItems) {
            cachedItems.clear()
            cachedItems.addAll(list)
        }
    }

    fun getCachedFollowCities(): List<DalroVioListItem> = synchronized(cachedItems) { ArrayList(cachedItems) }

    fun getMyCityList(): List<DalroVioListItem> = getCachedFollowCities()

    /** A copy of the local list, free to change. */
    fun cities(): MutableList<DalroVioListItem> = synchronized(cachedItems) { ArrayList(cachedItems) }

    fun notifyChanged() {
        EventBusHolder.get()?.getChannel(false)?.post(DalroVioEvent::class.java.name, DalroVioEvent())
    }

    /** Follows and unfollows the given cities locally at once and on the server in the background. */
    fun updateFollowCities(
        follows: List<DalroVioListItem>,
        unFollows: List<DalroVioListItem>,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        scope.launch { saveSettingsCoroutine(follows, unFollows, null, callback) }
    }

    fun updateDalroVio(follows: List<DalroVioListItem>, unFollows: List<DalroVioListItem>) =
        updateFollowCities(follows, unFollows)

    fun syncFollow(follows: List<DalroVioListItem>, unFollows: List<DalroVioListItem>) =
        updateFollowCities(follows, unFollows)

    fun addFollowCities(follows: List<DalroVioListItem>, callback: ((Boolean) -> Unit)? = null) =
        updateFollowCities(follows, emptyList(), callback)
}
