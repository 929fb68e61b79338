/*
 * Shows a news item's tags in its holder and, inside the news detail activity, syncs follow
 * changes on the item's area keywords each time the page becomes visible. Work before withContext
 * runs on the caller's dispatcher, and all view work runs on the main thread. Live keyword objects
 * are paired by id with copies taken at bind time, so only flags changed since the last sync are
 * sent. The observer is stored in the tags view's tag so that a rebind of the same view removes it
 * first.
 */
package app.newsdetail

import android.view.View
import androidx.lifecycle.Observer
import app.dalrovio.DalroVioRepository
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import adapter.FeedTag
import adapter.TagAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ComplianceTagsCoroutine(news: News, holder: NewsBaseViewHolder) {
    val tagBeans = news.getTagBeans()
    val areaTags = tagBeans.filterIsInstance<FeedTag.AreaTag>()
    // These are the tag's own keyword objects, so a later change to their follow flag shows here.
    // The copies below keep the value last synced.
    val keyWords = areaTags.map { areaTag ->
        areaTag.keyWord
    }
    // snapshot of the follow state at bind time, updated as changes are synced
    val orSubscribeWords = areaTags.map { areaTag ->
        AreaKeyWord(
            areaTag.keyWord.id,
            areaTag.keyWord.name,
            areaTag.keyWord.adminName,
            areaTag.keyWord.names
        )
            .apply {
                follow = areaTag.keyWord.follow
            }
    }
    orSubscribeWords.toString()
    keyWords.toString()
    withContext(Dispatchers.Main) {
        // The tags view is hidden only when the news has no tags of any kind, not just no area
        // tags; the adapter is set either way.
        if (tagBeans.isEmpty()) {
            holder.binding.tags.setVisibility(View.GONE)
        } else {
            holder.binding.tags.setVisibility(View.VISIBLE)
        }
        holder.binding.tags.setAdapter(
            TagAdapter(
                tagBeans,
                holder.onClickLister,
                "NewsDetail"
            )
        )
        val activity = holder.context
        // Follow syncing is only set up inside the news detail activity; in any other context only
        // the tags are shown.
        if (activity is NewsDetailActivity) {
            // Each call replaces the observer from this view's previous bind; it lives until the activity is destroyed.
            (holder.binding.tags.tag as? Observer<Boolean>)?.let {
                activity.pageVisibleLiveData.removeObserver(it)
            }
            activity.pageVisibleLiveData.observe(
                activity,
                Observer<Boolean> {
                    // Nothing is compared while the page is hidden; changes made then are picked
                    // up on the next true value.
                    if (it) {
                        keyWords.toString()
                        orSubscribeWords.toString()
                        val subscribeList: MutableList<DalroVioListItem> = mutableListOf()
                        val unSubscribeList: MutableList<DalroVioListItem> = mutableListOf()
                        for (snapshot in orSubscribeWords) {
                            for (keyWord in keyWords) {
                                if (keyWord.id == snapshot.id) {
                                    // Example: at bind A is unfollowed and B followed; the user
                                    // follows A and unfollows B, so the next visible event puts A
                                    // in subscribeList and B in unSubscribeList and updates both
                                    // copies, and a later event with no new change sends nothing.
                                    if (keyWord.follow != snapshot.follow) {
                                        val item = DalroVioListItem(
                                            keyWord.id,
                                            keyWord.name,
                                            keyWord.names,
                                            System.currentTimeMillis()
                                        )
                                        if (keyWord.follow)
                                            subscribeList.add(item)
                                        else
                                            unSubscribeList.add(item)
                                        snapshot.follow = keyWord.follow
                                    }
                                    // Stops at the first keyword with this id, so a duplicate id
                                    // is compared only once.
                                    break
                                }
                            }
                        }
                        subscribeList.toString()
                        unSubscribeList.toString()
                        if (subscribeList.isNotEmpty() || unSubscribeList.isNotEmpty()) {
                            DalroVioRepository.syncFollow(
                                subscribeList, unSubscribeList
                            )
                        }
                    }
                }.also { holder.binding.tags.tag = it }
            )
        }
    }
}
