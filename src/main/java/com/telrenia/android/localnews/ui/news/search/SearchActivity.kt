/*
 * A search screen reads an optional launch source and preset query from its intent, logs a
 * source-specific analytics event, and shows either a top news block or search history above a
 * three-tab result pager. init wires the history list, the pager and its tabs, embeds a
 * TopNewsFragment, schedules a delayed analytics message and then applies the preset query.
 * setupViews attaches the input listeners and observes the view model's history and keyword
 * LiveData. showSearchResult is the common path for a chosen query: history taps and the intent's
 * preset key both go through it, and it swaps the top news block for the result area.
 */
package com.telrenia.android.localnews.ui.news.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import app.event.BaseBindingActivity
import app.nav.TopNewsFragment
import com.telrenia.android.localnews.br.R
import databinding.ActivitySearchBinding
import com.telrenia.android.localnews.network.event.SearchEvent
import news.search.events.SearchViewModel
import app.deeplink.AnalyticsTracker
import app.deeplink.ViewUtils
import app.deeplink.dpToPx
import news.search.events.SearchFocusListener
import news.search.events.SearchClearListener
import news.search.events.SearchEditorListener
import news.search.events.SearchKeyListener
import news.search.events.SearchContentFragment
import news.search.events.ForyouFragment
import news.search.events.SearchMediaFragment
import app.feed.ClickDispatcher
import adapter.SearchHistoryAdapter
import ui.listener.ClickDispatcher as FeedClickDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchActivity : BaseBindingActivity<ActivitySearchBinding>() {

    /**
     * Launch source from INTENT_KEY_FROM, 0 when absent; in init, only 1, 2 and 3 log an event
     * (Home, Discover and Tags search clicks).
     */
    var from: Int = 0

    /**
     * Starts as the intent's preset query, or "" when the extra is absent; showSearchResult
     * overwrites it with each non-empty query it shows.
     */
    private var searchKey: String = ""

    /**
     * Assigned in init; the searchResultLD observer in setupViews dereferences it, so it must be
     * set before that observer first fires.
     */
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter

    val viewModel: SearchViewModel by viewModels()

    companion object {
        private const val INTENT_KEY_FROM = "INTENT_KEY_FROM"
        private const val INTENT_KEY_DEFAULT_SEARCH_KEY = "INTENT_KEY_DEFAULT_SEARCH_KEY"

        @JvmField
        val launcher = SearchActivityLauncher()
    }

    /**
     * Positions 0, 1 and 2 map to content, media and for-you pages, matching the tab titles in
     * init; getItemCount caps positions at 0..2, so the else branch is only a fallback.
     */
    class SearchPagerAdapter(activity: SearchActivity) : FragmentStateAdapter(
        activity.supportFragmentManager, activity.lifecycle
    ) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    SearchContentFragment()
                }
                1 -> {
                    SearchMediaFragment()
                }
                2 -> {
                    ForyouFragment()
                }
                else -> {
                    SearchContentFragment()
                }
            }
        }

        override fun getItemCount(): Int {
            return 3
        }

    }

    class SearchActivityLauncher {
        /**
         * Extras are added only for non-null arguments, so init's defaults of 0 and "" apply when
         * an argument is null.
         */
        fun start(context: Activity?, from: Int?, key: String?) {
            val intent = Intent(context, SearchActivity::class.java)
            if (from != null) {
                intent.putExtra(INTENT_KEY_FROM, from)
            }
            if (key != null) {
                intent.putExtra(INTENT_KEY_DEFAULT_SEARCH_KEY, key)
            }
            context?.startActivity(intent)
        }
    }

    /**
     * Message code that topNewsHandler matches before logging TopNews_Show.
     */
    private val TOP_NEWS_WHAT = 1

    public override fun init(
    ) {
        from = intent.getIntExtra(INTENT_KEY_FROM, 0)
        searchKey = intent.getStringExtra(INTENT_KEY_DEFAULT_SEARCH_KEY) ?: ""

        when (from) {
            1 -> AnalyticsTracker.logEvent("Home_Search_Click")
            2 -> AnalyticsTracker.logEvent("Discover_Search_Click")
            3 -> AnalyticsTracker.logEvent("Tags_Search_Click")
        }

        // Keep the search input disabled for a short moment after opening
        lifecycleScope.launch {
            binding.etKey.isEnabled = false
            // Only the wait runs on the Default dispatcher; the field is re-enabled back in
            // lifecycleScope, and it is skipped if the scope is cancelled first.
            withContext(Dispatchers.Default) {
                delay(500)
            }
            binding.etKey.isEnabled = true
        }

        // A tapped history entry follows the same path as the preset query: it fills the field and
        // opens results.
        searchHistoryAdapter = SearchHistoryAdapter { _, key ->
            showSearchResult(key)
        }
        binding.rvHistory.adapter = searchHistoryAdapter
        binding.rvHistory.itemAnimator = null
        binding.rvHistory.layoutManager = FlexboxLayoutManager(this)

        // apply returns the pager itself, so the adapter is set on the pager after
        // ViewUtils.setupPager has run.
        binding.pagerResult.apply {
            ViewUtils.setupPager(this)
        }.adapter = SearchPagerAdapter(this)

        TabLayoutMediator(
            binding.tblResult, binding.pagerResult, true, true
        ) { tab, position ->
            tab.text = when (position) {
                0 -> getString(com.telrenia.android.localnews.br.R.string.news_search_title)
                1 -> getString(com.telrenia.android.localnews.br.R.string.tab_headlines)
                2 -> getString(com.telrenia.android.localnews.br.R.string.tab_foryou)
                else -> getString(com.telrenia.android.localnews.br.R.string.news_search_title)
            }
        }.attach()

        // History stays hidden unless TopNewsFragment reports an empty list through
        // onTopNewsLoaded.
        binding.clyHistory.visibility = View.GONE

        // First history load uses an empty key; showSearchResult later passes the real query.
        viewModel.loadSearchHistory("")

        val topNewsFragment = TopNewsFragment()
        topNewsFragment.arguments = Bundle().apply {
            putString(topNewsFragment.fromKey, "Search")
            putBoolean(topNewsFragment.nestedScrollingKey, true)
        }
        // Only an empty result changes the layout: top news is hidden and history shown; a
        // non-empty list keeps top news visible.
        topNewsFragment.onTopNewsLoaded = {
            if (it.isEmpty()) {
                binding.topNewsLl.visibility = View.GONE
                binding.clyHistory.visibility = View.VISIBLE
            }
        }
        supportFragmentManager.beginTransaction().add(
            R.id.top_news_ll,
            topNewsFragment,
            TopNewsFragment::class.java.name
        ).commitAllowingStateLoss()

        // One second after init, the handler logs TopNews_Show with From=Search.
        topNewsHandler.sendEmptyMessageDelayed(TOP_NEWS_WHAT, 1000)

        // An empty preset key returns at showSearchResult's guard, leaving the top news/history
        // view in place.
        showSearchResult(searchKey)
    }

    /**
     * Although declared after init, this property is initialized during construction, before any
     * lifecycle call, so init can post to it.
     */
    private val topNewsHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == TOP_NEWS_WHAT) {
                AnalyticsTracker.logParamEvent("TopNews_Show", "From", "Search")
            }
        }

    }

    override fun createBinding(parent: ViewGroup?) = ActivitySearchBinding
        .inflate(layoutInflater, parent, false)

    override fun setupViews() {
        binding.etKey.onFocusChangeListener = SearchFocusListener(this)
        binding.ivBack.setOnClickListener(SearchClearListener(this))
        binding.etKey.setOnEditorActionListener(SearchEditorListener(this))
        binding.etKey.setOnKeyListener(SearchKeyListener(this))
        binding.etKey.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Non-empty text marks ivSearch selected; clearing the field hides the result area but
            // does not bring back the top news block.
            override fun afterTextChanged(s: Editable) {
                val isEmpty = binding.etKey.text.toString().isEmpty()
                binding.ivSearch.isSelected = !isEmpty
                if (isEmpty) {
                    binding.llyResult.visibility = View.GONE
                }
            }
        })

        binding.llBtn.setOnClickListener(ClickDispatcher(this, 2))
        binding.ivHistoryDel.setOnClickListener(FeedClickDispatcher(this, 1))

        // The adapter's list is replaced wholesale; an empty history disables the delete button
        // and dims it to 30% alpha.
        viewModel.searchResultLD.observe(this) {
            searchHistoryAdapter.keyList.clear()
            searchHistoryAdapter.keyList.addAll(it)
            searchHistoryAdapter.notifyDataSetChanged()

            if (it.isEmpty()) {
                binding.ivHistoryDel.isEnabled = false
                binding.ivHistoryDel.alpha = 0.3f
            } else {
                binding.ivHistoryDel.isEnabled = true
                binding.ivHistoryDel.alpha = 1f
            }
        }

        // Each non-empty keyword flattens the app bar, loads suggestions and sends two search
        // events, "news" and "channel"; an empty keyword restores the 2 dp elevation and calls
        // onKeywordCleared.
        viewModel.keyword.observe(this) {
            if (it.isEmpty()) {
                binding.appBarLayout.elevation = dpToPx(2.0f)
                viewModel.onKeywordCleared()
            } else {
                binding.appBarLayout.elevation = 0f
                viewModel.loadSearchSuggestions(it)
                SearchEvent.onSearchEvent("news", it)
                SearchEvent.onSearchEvent("channel", it)
            }
        }
    }

    fun showSearchResult(key: String?) {
        // TextUtils.isEmpty covers both null and "", so key is non-null inside the let below.
        if (TextUtils.isEmpty(key)) {
            return
        }
        key?.let {
            // Example: key "rain" sets the text, puts the cursor at 4, hides the keyboard, shows
            // results, hides top news and stores "rain" in searchKey; setText also fires
            // afterTextChanged, which selects ivSearch.
            binding.etKey.setText(it)
            binding.etKey.setSelection(it.length)
            hideInput(binding.etKey)
            binding.llyResult.visibility = View.VISIBLE
            binding.topNewsLl.visibility = View.GONE
            searchKey = it
            viewModel.loadSearchHistory(it)
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, and the event is still passed to super, so the touched view
        // receives it as usual.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (isShouldHideInputMethod(v, ev)) {
                hideInput(binding.etKey)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // True when the touch lands outside the focused EditText
    private fun isShouldHideInputMethod(v: View?, ev: MotionEvent?): Boolean {
        if (v != null && v is EditText) {
            // Example: an EditText at window position (40, 100) sized 600x120 spans x 40..640 and
            // y 100..220; a touch at (300, 250) falls outside and returns true. Edges are
            // exclusive, so x exactly 40 also counts as outside.
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width

            return !(ev!!.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }

        // No focus, or focus on a view that is not an EditText, never hides the keyboard.
        return false
    }

    private fun hideInput(view: View) {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token of etKey is used for every call, including when another view triggered
        // the hide; the 0 flag requests no special hide options.
        if (manager.isActive) {
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}
