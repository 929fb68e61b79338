package app.home

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.view.children
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import databinding.NewsItemBinding
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsStyleDefaultViewHolder
import app.api.UserCenter
import app.foryou.ForYouFragment
import app.foryou.LatestNewsFragment
import app.foryou.PreferenceNewsFragment
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import androidx.fragment.app.FragmentActivity
import app.news.task.NewsMediaRequestTask
import app.home.follow.FollowNewsFragment
import adapter.RecommendMediaAdapter
import media.MediaHolder
import android.view.ViewGroup
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.runBlocking
import network.NewsApiClient
import newsserver.NewsServer
import newsserver.Reply
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.util.ReflectionHelpers
import newsserver.await
import newsserver.firstRow
import newsserver.forgetStarted
import newsserver.opened
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home view model's For You page, the For You list's load more joining the next page, latest news and a category tab, from the server stand-in;
 * the For You header's top news from the stored ones while the network fails, then again from the server;
 * a row of For You and of the latest news opens its news, a For You row's comment its comments; a media's page lists its news.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomeFeedTest {
    private val server = NewsServer()

    @Before
    fun start() {
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.start())
        // UserCenter keeps the user of the class's earlier test: its sign-in would then send the
        // new store's default city, moving the user's city (and the For You order) between pages.
        UserCenter.clearUser()
    }

    @After
    fun stop() {
        System.clearProperty(NewsApiClient.BASE_URL_PROPERTY)
        server.shutdown()
    }

    private fun news(models: List<NewsModel>) = models.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news }

    /** For You alone in a plain activity, with the network up. */
    private fun onlineForYou(): ForYouFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val fragment = ForYouFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun forYouFirstPageListsNews() {
        val vm = NewsViewModel()
        vm.foryouNews(0)
        val page = await { vm.foryouLiveData.value }
        assertEquals(0, page.loadKey)
        val first = news(page.news)
        assertTrue(first.isNotEmpty())

        // Load more: the next page follows the server's cursor and brings other news.
        vm.foryouNews(1)
        val more = news(await { vm.foryouLiveData.value?.takeIf { it.loadKey == 1 } }.news)
        assertTrue(more.isNotEmpty())
        assertTrue(more.none { m -> first.any { it.newsId == m.newsId } })
    }

    @Test
    fun forYouLoadMoreJoinsTheNextPageBelowTheShownRows() {
        val fragment = onlineForYou()
        fun shown() = news(fragment.adapter!!.currentList).map { it.newsId }
        val first = await { shown().takeIf { it.isNotEmpty() } }
        // The server's For You news fill two pages; the list's load more joins the second below the first.
        fragment.smoothLoadMore()
        val joined = await { shown().takeIf { it.size == server.data.news.size } }
        assertEquals(first, joined.take(first.size))
        assertEquals(joined.size, joined.toSet().size)
    }

    /** With notifications off, For You's rows hold one notice hint, however often the same page is shown. */
    @Test
    fun forYouShowsOneNoticeHintWhenTheSamePageIsShownAgain() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val fragment = onlineForYou()
        val page = await { fragment.viewModel.foryouLiveData.value?.takeIf { it.loadKey == 0 && it.news.isNotEmpty() } }
        // The same page shown again, as when its observer hands it to a new view.
        repeat(2) { fragment.showNewsOrErrorView(page) }
        repeat(25) { await { Thread.sleep(20) } }
        assertEquals(1, fragment.adapter!!.currentList.count { it is NewsModel.HintNoticeItem })
    }

    /** From the start and after each pull to refresh, For You asks each page once and shows each news once. */
    @Test
    // A tall screen lays every row out, so that the refresh's own layout tells the list's load more too.
    @Config(qualifiers = "h2400dp")
    fun forYouPullToRefreshAsksEachPageOnceAndShowsEachNewsOnce() {
        val asked = java.util.Collections.synchronizedList(ArrayList<String>())
        server.register("news") { call ->
            if (call.action.endsWith("forUser")) asked.add(call.str("cursor"))
            Reply.fail(NewsServer.CODE_NOT_FOUND, "not here")
        }
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val forYou = pageOf { it.filterIsInstance<ForYouFragment>().singleOrNull() } as ForYouFragment
        val layout = forYou.binding!!.refreshLayout
        repeat(4) { pull ->
            // A pull ends in the layout's refresh listener (its spinner's animation, which calls it, does not run on the host).
            if (pull > 0) ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
            await { (asked.size >= 2 && !layout.isRefreshing).takeIf { it } }
            // A second ask of a page would come and be shown within a second.
            repeat(50) { await { Thread.sleep(20) } }
            val shown = news(forYou.adapter!!.currentList).map { it.newsId }
            assertEquals(server.data.news.map { it.get("news_id").asLong }.sorted(), shown.sorted())
            // Page 1 once for each first page asked (the start may ask the first page twice, each starting the list again).
            assertTrue(asked.toString(), asked.count { it == "10" } in 1..asked.count { it == "" })
            asked.clear()
        }
    }

    /** The media the start stores from the server are listed in Me > Discover, where they are followed. */
    @Test
    fun theMediaTheStartStoresShowInDiscover() {
        var stored = false
        NewsMediaRequestTask.start { stored = true }
        await { stored.takeIf { it } }
        val discover = Robolectric.buildActivity(DiscoveryMediaActivity::class.java).setup().get()
        val list = await { discover.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? RecyclerView }
        assertTrue(list.adapter!!.itemCount > 0)
    }

    /**
     * A recommended media's follow button on the main screen's Follow tab follows it; the tab then lists
     * that media's news, and a tap on a news row opens its detail.
     */
    @Test
    fun aMediaFollowedByItsButtonHasItsNewsInTheFollowTabWhereARowOpensIt() {
        var stored = false
        NewsMediaRequestTask.start { stored = true }
        await { stored.takeIf { it } }
        val fragment = pageOf { it.filterIsInstance<FollowNewsFragment>().singleOrNull() } as FollowNewsFragment
        val media = await { fragment.emptyBinding?.list?.firstRow<MediaHolder>() }
        media.binding.actionFollow.performClick()
        val mediaId = (fragment.emptyBinding!!.list.adapter as RecommendMediaAdapter).items[0].mediaId
        val followed = await { news(fragment.adapter.currentList).takeIf { it.isNotEmpty() } }
        assertTrue(followed.all { it.mediaId == mediaId })
        val row = await { fragment.binding!!.list.firstRow<NewsStyleDefaultViewHolder>() }
        // The handler drops a tap that comes within half a second of the last one (the follow).
        Thread.sleep(500)
        forgetStarted()
        row.itemView.performClick()
        assertEquals(NewsDetailActivity::class.java.name to row.news!!.newsId, opened())
    }

    @Test
    fun latestAndCategoryTabsListTheirNews() {
        val vm = NewsViewModel()
        vm.headLinesNews(1)
        assertTrue(news(await { vm.headLinesLiveData.value }.news).isNotEmpty())

        // data/news.json holds three news of category 2.
        vm.getNewsByCategory(NewsCategory(2, 0, arrayListOf(), 0), 0)
        val category = news(await { vm.newsListLiveData.value }.news)
        assertTrue(category.isNotEmpty())
        assertTrue(category.all { it.categoryId == 2 })
    }

    @Test
    fun topNewsShowFromTheStoreWhenTheNetworkFailsAndTheNextLoadRetries() {
        runBlocking { NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsDao().clearNewsCache() }
        val online = ForyouTopViewModel()
        runBlocking { online.getTopNews(0) }
        val stored = await { online.topNews.value }.map { it.newsId }
        assertTrue(stored.isNotEmpty())

        val down = NewsServer()
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, down.start())
        down.shutdown()
        val vm = ForyouTopViewModel()
        runBlocking { vm.getTopNews(0) }
        assertEquals(stored.toSet(), await { vm.topNews.value }.map { it.newsId }.toSet())
        assertTrue(vm.cacheByCategory[0] == null)

        // Back on line, the same category is asked of the server again.
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.baseUrl)
        runBlocking { vm.getTopNews(0) }
        assertEquals(stored, vm.cacheByCategory[0]!!.map { it.newsId })
    }

    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)

    /** The home tab of the main screen on the page of the fragment [page] finds. */
    private fun pageOf(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get(), page: (List<Fragment>) -> Fragment?): Fragment {
        val fragments = { main.supportFragmentManager.fragments.flatMap(::all) }
        val shown = await { page(fragments()) }
        val pager = fragments().filterIsInstance<HomeFragment>().single().binding!!.pager
        pager.setCurrentItem((0 until pager.adapter!!.itemCount).first { pager.currentItem = it; await { true }; shown.isResumed }, false)
        return shown
    }

    /** The home tab of the main screen on the page of the fragment [page] finds, and that page's first news row. */
    private fun firstRowOf(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get(), page: (List<Fragment>) -> Fragment?): NewsStyleDefaultViewHolder {
        val shown = pageOf(main, page)
        val row = await { shown.requireView().findViewById<RecyclerView>(R.id.list).firstRow<NewsStyleDefaultViewHolder>() }
        forgetStarted()
        return row
    }

    @Test
    fun aForYouRowOpensItsDetailAndItsCommentTheComments() {
        val row = firstRowOf { it.filterIsInstance<ForYouFragment>().singleOrNull() }
        row.itemView.performClick()
        assertEquals(NewsDetailActivity::class.java.name to row.news!!.newsId, opened())
        row.itemView.findViewById<View>(R.id.ll_comment).performClick()
        assertEquals(CommentListActivity::class.java.name, opened()?.first)
    }

    @Test
    fun aRowOfTheLatestNewsOpensItsDetail() {
        val row = firstRowOf { it.filterIsInstance<LatestNewsFragment>().singleOrNull() }
        row.itemView.performClick()
        assertEquals(NewsDetailActivity::class.java.name to row.news!!.newsId, opened())
    }

    /** An interest picked from the home's add button gets its own tab, kept alive with every other page, whose row opens its news. */
    @Test
    fun aRowOfAPickedInterestsTabOpensItsDetail() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = await { main.supportFragmentManager.fragments.flatMap(::all).filterIsInstance<HomeFragment>().singleOrNull()?.binding }
        forgetStarted()
        home.actionAdd.performClick()
        val settings = Robolectric.buildActivity(PreferenceSettingsActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        await { settings.get().findViewById<RecyclerView>(R.id.unchecked_list)?.getChildAt(0) }.performClick()
        val picked = settings.get().run { categoryGroups[topCategory]!!.last().name }
        settings.pause()
        val tabs = home.tabLayout
        val tab = await { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text == picked } }
        // The tab added once the home is shown is kept alive with every other page.
        assertEquals(home.pager.adapter!!.itemCount - 1, home.pager.offscreenPageLimit)
        tab.view.performClick()
        val row = firstRowOf(main) { it.filterIsInstance<PreferenceNewsFragment>().singleOrNull() }
        row.itemView.performClick()
        assertEquals(NewsDetailActivity::class.java.name to row.news!!.newsId, opened())
    }

    /** With no media followed, the Follow tab shows its empty state, also after a visit to the last tab (which, with one page kept each side, drops the Follow page's view). */
    @Test
    fun theFollowTabShowsItsEmptyStateAfterAVisitToTheLastTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = await { main.supportFragmentManager.fragments.flatMap(::all).filterIsInstance<HomeFragment>().singleOrNull()?.binding }
        forgetStarted()
        home.actionAdd.performClick()
        val settings = Robolectric.buildActivity(PreferenceSettingsActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        repeat(2) { await { settings.get().findViewById<RecyclerView>(R.id.unchecked_list)?.getChildAt(0) }.performClick() }
        settings.pause()
        val follow = pageOf(main) { it.filterIsInstance<FollowNewsFragment>().singleOrNull() } as FollowNewsFragment
        await { follow.emptyBinding?.root?.takeIf { it.isShown } }
        // The home keeps every page alive; a pager that keeps fewer drops the far pages' views.
        home.pager.offscreenPageLimit = 1
        home.pager.setCurrentItem(home.pager.adapter!!.itemCount - 1, false)
        await { (follow.view == null).takeIf { it } }
        pageOf(main) { follow }
        await { follow.emptyBinding?.root?.takeIf { it.isShown } }
    }

    /** A news's source opens its media's page, which lists that media's news from the server below its name; a row opens its news. */
    @Test
    fun aMediaPageListsThatMediasNewsFromTheServer() {
        val media = server.data.media.first { it.get("name").asString == "Esporte Total" }
        val intent = Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity::class.java)
            .putExtra(MediaDetailActivity.EXTRA_MEDIA_ID, media.get("media_id").asInt)
        val page = Robolectric.buildActivity(MediaDetailActivity::class.java, intent).setup().get()
        val list = await { (page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? RecyclerView)?.takeIf { it.childCount > 0 } }
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        assertTrue(rows[0].text.startsWith("Esporte Total"))
        val own = server.data.news.filter { it.get("media_id") == media.get("media_id") }
        assertEquals(own.map { it.get("title").asString }, rows.drop(1).map { it.text.toString() })
        forgetStarted()
        rows[1].performClick()
        assertEquals(NewsDetailActivity::class.java.name to own[0].get("news_id").asLong, opened())
    }

    /** The latest news's load more lists the server's next page below the first. */
    @Test
    fun latestNewsLoadMoreListsTheNextPageBelowTheFirst() {
        // Twenty-two news: a page of twenty, then two more.
        server.data.news.addAll((1..10).map { server.data.news[0].deepCopy().apply { addProperty("news_id", 6000L + it) } })
        val latest = pageOf { it.filterIsInstance<LatestNewsFragment>().singleOrNull() } as LatestNewsFragment
        fun shown() = news(latest.adapter.currentList).map { it.newsId }
        await { shown().takeIf { it.isNotEmpty() } }
        latest.binding!!.list.scrollToPosition(latest.adapter.itemCount - 1)
        assertEquals(server.data.news.map { it.get("news_id").asLong }, await { shown().takeIf { it.size > 20 } })
    }

    /** A news of three covers shows them side by side, in place of its single image. */
    @Test
    fun aNewsOfThreeCoversShowsThemInAColumnEach() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = NewsItemBinding.inflate(activity.layoutInflater)
        val covers = arrayListOf("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")
        NewsStyleDefaultViewHolder(activity, binding, { _, _, _ -> }, { _, _, _ -> }).bind(News(newsId = 1, title = "Chuva").apply { coverList = covers })
        activity.setContentView(binding.root)
        shadowOf(Looper.getMainLooper()).idle()
        fun views(v: View): List<View> = if (v is ViewGroup) v.children.flatMap { views(it) }.toList() else listOf(v)
        val shown = views(binding.root).filter { it is ShapeableImageView && it.id == View.NO_ID && it.isShown && it.width > 0 }
        assertEquals(3, shown.size)
    }
}
