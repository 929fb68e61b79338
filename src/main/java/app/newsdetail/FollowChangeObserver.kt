/*
 * On a true call, finds keywords whose follow flag differs between the two lists by id, sends them
 * to the repository as follows or unfollows, and syncs the copy.
 */
package app.newsdetail

import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import app.dalrovio.DalroVioRepository

/**
 * 关注状态变化后
 */
class FollowChangeObserver(
    private val originList: ArrayList<AreaKeyWord>,
    private val uiList: ArrayList<AreaKeyWord>
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if(show) {
            val follows = arrayListOf<DalroVioListItem>()
            val unFollows = arrayListOf<DalroVioListItem>()
            uiList.forEach { ui ->
                val ori = originList.find { ui.id == it.id }
                if (ori != null && ui.follow != ori.follow) {
                    // Example: ori true with ui false goes to follows.
                    if (ori.follow) {
                        follows.add(DalroVioListItem(ori.id, ori.name, ori.names, System.currentTimeMillis()))
                    } else {
                        unFollows.add(DalroVioListItem(ori.id, ori.name, ori.names, System.currentTimeMillis()))
                    }
                    // Syncing stops the same change being sent on later calls.
                    ui.follow = ori.follow
                }
            }
            if (follows.isNotEmpty() || unFollows.isNotEmpty()) {
                DalroVioRepository.updateFollowCities(follows, unFollows)
            }
        }
    }
}
