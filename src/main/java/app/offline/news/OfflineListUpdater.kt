/*
 * Renders offline news updates into the activity's list. A null update or a missing adapter
 * changes nothing. An empty list clears the adapter, shows the no-network tip in an empty view
 * that is created and attached only once, and hides the list. Otherwise the delete button and list
 * are shown, and the news is submitted with ad items interleaved.
 */
package app.offline.news

import android.view.View
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import localnews.ui.EmptyView

internal class OfflineListUpdater(private val activity: OfflineNewsActivity) : (NewsLiveData?) -> Unit {
    override fun invoke(newsData: NewsLiveData?) {
        newsData?.run {
            if (activity.adapter == null) return
            // Every update that reaches this point ends the pull-to-refresh spinner.
            activity.binding.swipeRefresh.isRefreshing = false
            if (news.isEmpty()) {
                activity.adapter?.submitList(ArrayList())
                if (activity.emptyView != null) {
                    activity.emptyView?.visibility = View.VISIBLE
                } else {
                    EmptyView(activity).also { activity.emptyView = it }.run {
                        attachTo(activity.binding.root)
                    }
                }
                activity.emptyView?.let {
                    it.setTipTxt(R.string.App_OffLineNews_Nowifi)
                }
                activity.binding.listOfflineNews.visibility = View.GONE
            } else {
                activity.binding.btnDel.visibility = View.VISIBLE
                activity.binding.listOfflineNews.visibility = View.VISIBLE
                activity.emptyView?.visibility = View.GONE
                ArrayList<NewsModel>().toMutableList().apply {
                    val listNewsModel: ArrayList<NewsModel> = ArrayList()
                    val end = size
                    // the first ad goes after the third item, not counting a leading hint header
                    var offset = 0
                    if (isNotEmpty() && get(0) is NewsModel.HintHeadItem) {
                        offset = 1
                    }
                    offset += 3
                    // The list being built starts empty, so end is 0 and offset is 3. News fills
                    // positions 0 to 2, and the first ad takes position 3. After that, every
                    // fourth position (7, 11, ...) is a follow-up ad, which leaves three news
                    // items between ads.
                    var index = end
                    for (newsModel in news) {
                        //ad
                        if (index == offset) {
                            listNewsModel.add(NewsModel.AdItem("Offline_First"))
                            index++
                        }
                        if (index > offset && (index - offset) % 4 == 0) {
                            // The pre-increment makes the ad take its own slot. At index 7 it
                            // becomes 8, so the suffix is (8-3)/4 = 1; at 11 the suffix is 2. Ads
                            // are inserted only before a news item, so three items produce no ad.
                            listNewsModel.add(NewsModel.AdItem("Offline_First_followup_${(++index - offset) / 4}"))
                        }
                        listNewsModel.add(newsModel)
                        index++
                    }
                    addAll(end, listNewsModel)
                    activity.adapter?.submitList(this)
                }
            }
        }
    }
}
