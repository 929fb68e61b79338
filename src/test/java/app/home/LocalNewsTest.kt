/*
 * Drives MainActivity under Robolectric against a local NewsServer, whose base URL each test
 * publishes through a system property and clears afterwards. Every test reaches the Local tab
 * through localTab, which presets the first-visit flag, builds the activity and switches tabs,
 * with settle pumping the main looper between steps so network answers can land. Expected lists
 * are built from server.data records filtered by service_city_id, so the checks follow the
 * server's data rather than fixed titles. Clicks are checked either through Robolectric's queue of
 * started activities or through the newsserver helpers forgetStarted and opened.
 */
package app.home

import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.foryou.SwipeRefreshListener
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.ConsumeModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.settings.LocalDalroVioSettingsActivity
import com.telrenia.android.localnews.ui.home.coupon.CouponActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.google.android.material.tabs.TabLayout
import app.feed.ConsumeCategoryFragment
import com.telrenia.android.localnews.ui.localservice.LocalServicesListActivity
import app.dalrovio.DalroVioRepository
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import org.junit.Assert.assertTrue
import network.NewsApiClient
import app.api.UserCenter
import newsserver.NewsServer
import newsserver.firstRow
import newsserver.forgetStarted
import newsserver.opened
import app.adapter.NewsStyleDefaultViewHolder
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The Local tab of the main screen lists the city's news and its header of weather and services; a city followed meanwhile gets its tab; a row of either opens its news. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LocalNewsTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own NewsServer.
     */
    private val server = NewsServer()

    @Before
    fun start() {
        // server.start() returns the base URL; it is set before localTab builds MainActivity,
        // since the tests expect that activity's requests to reach this server.
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.start())
        // UserCenter keeps the user of the class's earlier test (its application is gone): read
        // this application's stored user (none), as a new process would.
        UserCenter.clearUser()
    }

    @After
    fun stop() {
        // The property is cleared before the server shuts down, so nothing after this test is
        // pointed at a stopped server.
        System.clearProperty(NewsApiClient.BASE_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Each round sleeps 150 ms of real time so that work on other threads can finish, then runs
     * main-looper tasks due within the next 500 ms. The default of 12 rounds spends at least 1.8 s
     * of wall time.
     */
    private fun settle(n: Int = 12) = repeat(n) {
        Thread.sleep(150)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    /** The main screen on its Local tab (the city-choice guide of a first visit already passed). */
    private fun localTab(): Pair<MainActivity, LocalHomeFragment> {
        // The flag is written before the activity is built so that it is already stored when the
        // Local tab first shows.
        MMKV.defaultMMKV().encode("first_click_main_local_donw", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        activity.switchTab(R.id.navigation_local, false)
        settle()
        // The fragment's tag is its class name. The non-null cast fails the test at once if no
        // such fragment was added.
        return activity to activity.supportFragmentManager.findFragmentByTag(LocalHomeFragment::class.java.name) as LocalHomeFragment
    }

    @Test
    fun theCityNewsIsListedAndRefreshed() {
        val (_, home) = localTab()
        val list = home.getHomeTabFragment()!!
        // This is a lambda, not a value, so each call reads the adapter's list as it is at that
        // moment. Only CommonNewsItem rows are kept, which leaves the other row types out.
        val titles = { list.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.title } }
        // These are the titles of city c100 in server order. Comparing lists with assertEquals
        // also checks that order.
        val cityNews = server.data.news.filter { it.get("service_city_id").asString == "c100" }.map { it.get("title").asString }
        assertEquals(cityNews, titles())

        // The refresh listener is called directly instead of by a swipe gesture. After the reload,
        // the list must hold the same titles and the spinner must have stopped.
        SwipeRefreshListener(list).onRefresh()
        settle()
        assertEquals(cityNews, titles())
        assertEquals(false, list.binding!!.swipeRefresh.isRefreshing)
        // This runs before the scroll below, because opensItsNews uses the first bound row.
        opensItsNews(list.binding!!.list)
        // The list's end row shows the text its key stands for.
        val end = list.adapter!!.itemCount - 1
        list.binding!!.list.scrollToPosition(end)
        // Two rounds (300 ms of sleep) let the scrolled end row be laid out and bound before it is
        // looked up.
        settle(2)
        // The cast holds only if the end row's item view is itself a TextView.
        assertEquals("No network", (list.binding!!.list.findViewHolderForAdapterPosition(end)!!.itemView as TextView).text.toString())
    }

    @Test
    fun scrollingToTheEndListsTheNextPageBelowTheFirst() {
        // The city gets eleven news: a page of ten, then one more.
        val cityNews = { server.data.news.filter { it.get("service_city_id").asString == "c100" } }
        // Eight copies of the last c100 record get news ids 5001 to 5008 and titles City news 1 to
        // 8. deepCopy keeps service_city_id, so the filter still picks them up, and with the eight
        // added the city reaches the eleven named above.
        server.data.news.addAll((1..8).map { n ->
            cityNews().last().deepCopy().apply { addProperty("news_id", 5000L + n); addProperty("title", "City news $n") }
        })
        val list = localTab().second.getHomeTabFragment()!!
        // Scrolling to the last row is what asks for the next page; settle then waits for it to
        // arrive.
        list.binding!!.list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle()
        // cityNews is called again here, so it includes the added records. The equality requires
        // page two to follow page one in server order, with nothing repeated.
        assertEquals(cityNews().map { it.get("title").asString },
            list.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.title })
    }

    private fun opensItsNews(list: RecyclerView) {
        // This takes the first laid-out row of type NewsStyleDefaultViewHolder; the !! fails the
        // test if none is bound.
        val row = list.firstRow<NewsStyleDefaultViewHolder>()!!
        // forgetStarted runs before the click, so opened() is compared against what this click
        // starts.
        forgetStarted()
        row.itemView.performClick()
        // The started screen must be the news detail, and the news id must be the clicked row's
        // own id.
        assertEquals(NewsDetailActivity::class.java.name to row.news!!.newsId, opened())
    }

    @Test
    fun aFollowedCityHasItsTabAndIsSwitchedTo() {
        val (_, home) = localTab()
        // The user follows a city (as managing cities' search does) while the Local tab shows.
        DalroVioRepository.addFollowCities(listOf(DalroVioListItem("c300", "São Brisa", HashMap(), 1L)))
        settle()
        // The fragment must pick up the new city without the test asking it to reload.
        assertEquals(listOf("c300"), home.followedCities.map { it.id })
        // The event is posted on the channel under the event class's name as its key.
        EventBusHolder.get()!!.getChannel(false).post(ManageCityTabSwitchEvent::class.java.name, ManageCityTabSwitchEvent("c300"))
        settle()
        // Page 0 is the Local city itself, so the first followed city lands on page 1.
        assertEquals(1, home.binding!!.pager.currentItem)
        // The city's tab lays its news out.
        assertTrue(home.getServicesTabFragment(1)!!.binding!!.list.childCount > 0)
        opensItsNews(home.getServicesTabFragment(1)!!.binding!!.list)
    }

    @Test
    fun aRemovedCityLeavesItsPageToTheNextFollowedCity() {
        val (activity, home) = localTab()
        // Two cities are followed, so the pager holds three pages: Local, c300 and c400.
        DalroVioRepository.addFollowCities(listOf(DalroVioListItem("c300", "São Brisa", HashMap(), 1L), DalroVioListItem("c400", "Lagoa Serena", HashMap(), 2L)))
        settle()
        // Manage cities (the tab's add button) removes the first followed city.
        home.binding!!.actionAdd.performClick()
        // Robolectric only records the intent the add button starts, so the test builds the manage
        // screen from that intent itself.
        val manage = Robolectric.buildActivity(LocalDalroVioSettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        settle(4)
        // Each followed row shows its remove mark, each history or recommended row its add mark.
        val marks = { list: Int, mark: Int -> manage.get().findViewById<RecyclerView>(list)!!.children.map { it.findViewById<ImageView>(mark)!!.drawable != null }.toList() }
        assertEquals(listOf(true, true), marks(R.id.dalro_vio, R.id.action_remove))
        assertEquals(listOf(true, true), marks(R.id.followed_history_city, R.id.action_add))
        // This taps the remove mark of the first followed row, which is c300 given the order in
        // which the cities were added.
        manage.get().findViewById<RecyclerView>(R.id.dalro_vio)!!.getChildAt(0).findViewById<View>(R.id.action_remove)!!.performClick()
        // The manage screen is taken through the rest of its lifecycle, as leaving it would,
        // before the Local tab is checked.
        manage.pause().stop().destroy()
        settle()
        // Two pages are left, Local and c400, because the removed city's page is gone.
        assertEquals(2, home.binding!!.pager.adapter!!.itemCount)
        val page = home.getServicesTabFragment(1)!!
        // Page 1 now belongs to c400, so its news must equal c400's titles in server order.
        assertEquals(server.data.news.filter { it.get("service_city_id").asString == "c400" }.map { it.get("title").asString },
            page.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.title })
    }

    @Test
    fun theHeaderOpensTheWeatherTheCouponsAndTheServices() {
        val (activity, home) = localTab()
        // The header list is taken as the first child of listWeatherAndService.
        val header = home.binding!!.listWeatherAndService.getChildAt(0) as RecyclerView
        // The weather, one entry for the consume categories, then the city's services.
        assertEquals(5, header.adapter!!.itemCount)
        header.getChildAt(0).performClick()
        assertEquals(WeatherDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        header.getChildAt(1).performClick()
        // The coupon screen is built from the intent the click recorded.
        val coupons = Robolectric.buildActivity(CouponActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle(6)
        // The TabLayout is found by position, as the first child of the content view's first
        // child, so a change to CouponActivity's layout breaks this lookup.
        val tabs = (coupons.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as TabLayout
        assertEquals(listOf("Food", "Shopping"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // The first ConsumeCategoryFragment is taken as the Food tab's page.
        val food = coupons.supportFragmentManager.fragments.filterIsInstance<ConsumeCategoryFragment>().first()
        assertEquals(listOf("Corner Bakery: 10% off", "Main St Diner: free coffee"),
            food.adapter!!.currentList.filterIsInstance<ConsumeModel.CouponItem>().map { it.coupon.name })

        home.binding!!.tvLocalServiceMore.performClick()
        val services = Robolectric.buildActivity(LocalServicesListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle(4)
        // mapNotNull drops the entries whose data is not a LocalService, so only real services are
        // named.
        assertEquals(listOf("Weather", "Gas prices", "Traffic"), services.services!!.mapNotNull { (it.data as? LocalService)?.name })
        // The services adapter holds one row more than the header's five entries.
        assertEquals(5 + 1, services.binding.list.adapter!!.itemCount)
    }

    @Test
    fun aCouponRefreshedWithANewNameShowsTheNewName() {
        val (activity, home) = localTab()
        (home.binding!!.listWeatherAndService.getChildAt(0) as RecyclerView).getChildAt(1).performClick()
        val coupons = Robolectric.buildActivity(CouponActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        settle(6)
        val food = coupons.supportFragmentManager.fragments.filterIsInstance<ConsumeCategoryFragment>().first()
        // The refreshed list keeps coupon 1 under its id with a new name.
        food.showList(food.adapter!!.currentList.map {
            if (it is ConsumeModel.CouponItem && it.coupon.id == 1L) ConsumeModel.CouponItem(it.coupon.copy(name = "Corner Bakery: 20% off")) else it
        })
        settle(4)
        val list = food.binding!!.list
        // The laid-out rows are searched because the coupon's position is not fixed. The ?. skips
        // children that have no name view.
        assertTrue((0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.name)?.text == "Corner Bakery: 20% off" })
    }
}
