/*
 * Shows the user's favourite news as a plain list of titles. FavorNewsActivity asks its view model
 * to load on every resume, and the swipe refresh goes through MultiCallback. The view model
 * fetches every page from the server on the IO dispatcher, stores the items as news of type favor
 * and posts the stored list to favourites. The activity observes that LiveData and either shows an
 * empty view or swaps in a new adapter built on the list.
 */
package com.telrenia.android.localnews.ui.me.favor

import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.app.Application
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import adapter.LoadMoreScrollListener
import app.api.ApiServiceHolder
import app.feed.MultiCallback
import databinding.ActivityFavorNewsBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageReq
import helper.NewsActionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localnews.ui.EmptyView
import request.FlowConfig
import java.util.concurrent.CancellationException

/** The user's favourite news (the stored news of type "favor"); a tap opens one. */
class FavorNewsActivity : AppCompatActivity() {

    @get:JvmName("viewModelValue")
    private val viewModel: FavorNewsViewModel by viewModels()
    /**
     * Inflated on first use, which comes in onCreate.
     */
    val binding by lazy { ActivityFavorNewsBinding.inflate(layoutInflater) }
    // Every load fetches all favourites, so there is no paging to reset.
    var listLoader: LoadMoreScrollListener? = null
    private var emptyView: EmptyView? = null

    fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(this)
        setContentView(binding.root)
        binding.swipeRefresh.setOnRefreshListener(MultiCallback(this))
        // With the activity as owner, updates stop once it is destroyed; each new list replaces
        // the whole adapter.
        viewModel.favourites.observe(this) { show(it) }
    }

    override fun onResume() {
        super.onResume()
        // Loading on each resume also covers the first showing, since onResume follows onCreate.
        viewModel.loadData(true)
    }

    private fun show(favourites: List<News>) {
        // Both outcomes end any pull-to-refresh spinner that is running.
        binding.swipeRefresh.isRefreshing = false
        if (favourites.isEmpty()) {
            // The empty view is created and attached once, then only shown or hidden.
            if (emptyView == null) {
                emptyView = EmptyView(this).apply {
                    setTipTxt(R.string.App_NoData)
                    attachTo(binding.root)
                }
            }
            emptyView?.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
            return
        }
        emptyView?.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
        // A fresh adapter for each list keeps the rows in step with the new data without any
        // diffing.
        binding.list.adapter = FavorAdapter(favourites)
    }

    private inner class FavorAdapter(private val items: List<News>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val padding = ViewUtils.dpToPx(16).toInt()
            val row = TextView(parent.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val news = items[position]
            (holder.itemView as TextView).text = news.title
            // The news is captured on each bind, so a recycled row opens the item it now shows.
            holder.itemView.setOnClickListener { NewsActionHelper.openNews(this@FavorNewsActivity, news, sourceTag = "Favor") }
        }
    }

    companion object {
        const val FAVOR_TYPE = "favor"
    }
}

/**
 * The favourites: every load fetches the server's list page by page into the stored "favor" news,
 * then shows the stored ones (the last fetched copy when the request fails).
 */
class FavorNewsViewModel(application: Application) : AndroidViewModel(application) {
    val favourites = MutableLiveData<List<News>>()

    fun loadData(refresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = NewsDb.getInstance(getApplication()).getTopicDao()
            val client = ApiServiceHolder.client
            // page holds the next page to ask, with 0 meaning stop. It is set to 0 before each
            // request, so a page that fails or is the last one ends the loop.
            var page = 1
            while (page > 0) {
                val asked = page
                page = 0
                // Pages hold 20 items. The stored favourites are cleared only inside the answer
                // for page 1, so a first request that gets no answer leaves the last copy to show.
                // Example: page 1 answers nextPage 2 and page 2 answers nextPage 2; 2 is not above
                // 2, so the loop stops after two requests.
                client.collectFlow(client.requestFlow { getCollectionList(PageReq(asked, 20)) }, FlowConfig(true) { it is CancellationException }) { rsp ->
                    if (asked == 1) dao.deleteFavorNews()
                    // Each item is tagged favor before it is inserted, so queryNewsListByType
                    // finds it.
                    rsp.list.orEmpty().forEach { it.type = FavorNewsActivity.FAVOR_TYPE; dao.insert(it) }
                    if (rsp.nextPage > asked) page = rsp.nextPage
                }
            }
            // The list is read back from the database, not taken from the answers, and postValue
            // delivers it on the main thread.
            favourites.postValue(dao.queryNewsListByType(FavorNewsActivity.FAVOR_TYPE))
        }
    }
}
