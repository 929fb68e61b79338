/*
 * Robolectric tests of NewsDetailActivity and the screens it reaches: the in-app browser,
 * comments, the image viewer, the read-aloud window, the read history and related or recommended
 * rows. Before each test, a fresh NewsServer is started, NewsApiClient is pointed at it through a
 * system property, and cached news is cleared. A test then opens a detail by intent or from a
 * MainActivity list row, and polls with waitFor or await until the content fragment's adapter list
 * holds what it checks. partsOf turns that list into short strings ("p:", "i:", "related",
 * "r:<id>"), so duplicates and missing parts compare as plain lists. Read-aloud tests call the
 * shadow speech engine's init by hand.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.speech.tts.TextToSpeech
import androidx.fragment.app.Fragment
import app.adapter.NewsStyleDefaultViewHolder
import app.newsdetail.NewsDetailAdHolder
import app.foryou.ForYouFragment
import app.foryou.LatestNewsFragment
import app.home.HomeFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.model.SmallNews
import adapter.ReadNewsAdapter
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import dialog.ShareChooserDialog
import newsserver.firstRow
import org.robolectric.shadows.ShadowTextToSpeech
import tts.TtsManager
import java.time.Duration
import androidx.lifecycle.LiveData
import app.event.AnalyticsEvent
import app.news.repository.NewsRepository
import app.newsdetail2.NewsDetailLifecycleCallbacks
import app.newsdetail2.NewsDetailViewModel
import app.newsdetail2.RelateNewsCoroutine
import app.newsdetail2.saveNewsList
import app.popup.ToolbarPopMenuType
import app.tts.TtsReceiver
import com.petterp.floatingx.FloatingX
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.widget.NewsItemView
import com.telrenia.android.localnews.widget.NewsLayout
import com.telrenia.android.localnews.widget.NewsMediaView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.NewsApiClient
import newsserver.NewsServer
import newsserver.forgetStarted
import newsserver.opened
import androidx.recyclerview.widget.RecyclerView
import newsserver.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.news.hot.HotNewsViewModel

/** The news detail (plain and HTML news, "Show pictures", related and recommended rows, like and unlike, the favourite state, a For You row's share, reading aloud) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NewsDetailJobsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server and its own data
     * changes.
     */
    private val server = NewsServer()

    @Before
    fun start() {
        // Activities get activity contexts, with a display, as on a device.
        System.setProperty("robolectric.createActivityContexts", "true")
        // server.start() gives the base URL. It is set before any activity is built, so every
        // request of this test goes to this server.
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.start())
        // The database outlives a test in this JVM: rows another test's server data stored go.
        runBlocking { NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsDao().clearNewsCache() }
    }

    /**
     * Clearing the property and shutting the server down lets the next test set its own server's
     * URL.
     */
    @After
    fun stop() {
        System.clearProperty(NewsApiClient.BASE_URL_PROPERTY)
        server.shutdown()
    }

    /**
     * Same polling as elsewhere: 200 rounds of main-looper idle plus a 25 ms sleep, then a
     * failure.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * Null counts as no answer yet. A test therefore sets the value to null before asking again,
     * so it waits for the new answer, not the old one.
     */
    private fun <T> LiveData<T>.await(): T {
        var v: T? = null
        waitFor { v = value; v != null }
        return v!!
    }

    /**
     * The id goes in as a Long extra; setup() takes the activity through create, start and resume.
     */
    private fun openDetail(newsId: Long): NewsDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("intent_key_news_id", newsId)
        return Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the fragment followed by all its nested fragments, depth first, so fragments inside
     * HomeFragment's pager are found from the activity.
     */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::all)

    /** MainActivity's For You rows, the list laid out on a tall screen each time they are read. */
    private fun forYouRows(main: MainActivity): () -> List<NewsStyleDefaultViewHolder> {
        // Waits until the ForYouFragment exists and has created its list.
        val list = await { main.supportFragmentManager.fragments.flatMap(::all).filterIsInstance<ForYouFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.list) }
        return {
            // Measured at a fixed 1080x8000 on every call, so many rows are laid out at once and
            // rows added since the last call are included.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? NewsStyleDefaultViewHolder }
        }
    }

    /**
     * Waits for both the loaded flag and at least one recommended row, then returns the whole
     * adapter list.
     */
    private fun recommendedOf(activity: NewsDetailActivity): List<ParagraphModel> {
        waitFor { activity.contentFragment?.isLoaded == true && activity.contentFragment!!.adapter!!.currentList.any { it is ParagraphModel.RecommendCommonNews } }
        return activity.contentFragment!!.adapter!!.currentList
    }

    @Test
    fun openingANewsItemShowsItsParagraphsAndRecordsTheRead() {
        val activity = openDetail(1001)
        waitFor {
            (activity.contentFragment?.adapter?.currentList?.firstOrNull() as? ParagraphModel.FirstParagraph)
                ?.paragraph?.contains("Made-up text of the stand-in server for news 1001.") == true
        }
        assertEquals("Nova ponte liga os dois bairros de Vila Aurora", activity.news!!.title)
        val repository = NewsRepository(NewsDb.getInstance(activity))
        // The read mark is written asynchronously, so the stored row is polled until isRead is 1.
        waitFor { runBlocking { repository.getNews(1001) }?.isRead == 1 }
    }

    @Test
    fun anHtmlItemStoredFromAListShowsItsFullText() {
        // Marks 1009 at the server with content_type 1, the type this test expects to show as an
        // HtmlParagraph.
        server.data.newsById(1009)!!.addProperty("content_type", 1)
        val repository = NewsRepository(NewsDb.getInstance(RuntimeEnvironment.getApplication()))
        // As the For You list stores it: without content, under its own type and newsType.
        runBlocking { repository.saveNews(News(newsId = 1009, title = "Preço do café", type = "foryou", newsType = "4", mediaId = 4, showContentType = 1)) }
        // The stored row has no content, so the full text in the HtmlParagraph can only come from
        // the server.
        val activity = openDetail(1009)
        waitFor {
            activity.contentFragment?.adapter?.currentList?.any {
                (it as? ParagraphModel.HtmlParagraph)?.news?.fullContent?.contains("Made-up text of the stand-in server for news 1009.") == true
            } == true
        }
    }

    @Test
    fun anHtmlNewsFromForYouShowsItsRelatedBlockAndRecommendedRowsOnceItsPageLoaded() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val rows = forYouRows(main)
        val row = await { rows().firstOrNull { it.news?.newsId == 1011L } }
        forgetStarted()
        row.itemView.performClick()
        // Built from the intent MainActivity started, so the detail gets the row's extras.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The page reports its progress, as a device's web view does once the text has loaded.
        val web = await { detail.contentFragment?.recyclerView?.let { it.scrollToPosition(1); it.findViewHolderForAdapterPosition(1) as? NewsDetailAdHolder }?.binding?.webView }
        // The test calls the chrome client's progress callback itself with 100.
        shadowOf(web).webChromeClient.onProgressChanged(web, 100)
        // The extras load a moment after the closing paragraph shows.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); partsOf(detail.contentFragment!!.adapter!!.currentList).let { "related" in it && it.any { p -> p.startsWith("r:") } } }
    }

    @Test
    fun readingTheOriginalOfALinkItemOpensItInTheInAppBrowser() {
        // A link to the server's page for 1010; show_fragment 1 is set on the news with it.
        val link = server.baseUrl + "page/1010"
        server.data.newsById(1010)!!.apply { addProperty("link_url", link); addProperty("show_fragment", 1) }
        val activity = openDetail(1010)
        waitFor { activity.contentFragment?.adapter?.currentList?.isNotEmpty() == true }
        val fragment = activity.contentFragment!!
        // Calls the click handler directly with the origin-link event, not by tapping a view.
        fragment.clickHandler(fragment.requireView(), activity.news!!, AnalyticsEvent.DETAIL_CLICK_ORIGIN_LINK)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NewsLinkActivity::class.java.name, started.component!!.className)
        val browser = Robolectric.buildActivity(NewsLinkActivity::class.java, started).setup().get()
        // The shadow web view records the last URL loaded, which must be the served link.
        assertEquals(link, shadowOf(browser.webView).lastLoadedUrl)
    }

    @Test
    fun aNewLinkSentToTheOpenInAppBrowserLoadsThatLink() {
        val app = RuntimeEnvironment.getApplication()
        // The NewsLinkActivity(...) call builds the intent handed to buildActivity, for a News
        // holding only the URL.
        fun linkOf(url: String) = NewsLinkActivity(app, News(linkUrl = url), "NewsDetail", false)
        val browser = Robolectric.buildActivity(NewsLinkActivity::class.java, linkOf(server.baseUrl + "page/1010")).setup()
        // newIntent delivers a second intent to the activity already running; its web view must
        // switch to the new link.
        browser.newIntent(linkOf(server.baseUrl + "page/1001"))
        assertEquals(server.baseUrl + "page/1001", shadowOf(browser.get().webView).lastLoadedUrl)
    }

    @Test
    fun favouriteTogglesAndTheCountsFollow() {
        val model = NewsDetailViewModel()
        // With the last argument false the state answer is 1; with true it is 0.
        model.favorNews(1001, 1, 0, false)
        assertEquals(1, model.favorState.await())
        // Cleared, or await would return the earlier 1 at once.
        model.favorState.value = null
        model.favorNews(1001, 1, 0, true)
        assertEquals(0, model.favorState.await())
    }

    @Test
    fun relatedNewsOfAnItemArePostedWithoutTheItem() {
        val model = NewsDetailViewModel()
        // relateNews is only reachable inside RelateNewsCoroutine's scope, hence the with(); it
        // runs blocking on the IO dispatcher.
        runBlocking(Dispatchers.IO) { with(RelateNewsCoroutine) { model.relateNews(true, 1001) } }
        val related = model.recommendNewsList.await()
        assertTrue(related.isNotEmpty())
        assertTrue(related.none { it.newsId == 1001L })
    }

    @Test
    fun aPostWhoseDetailRequestFailsStillGetsAnAnswer() {
        val model = NewsDetailViewModel()
        var answered = false
        // observeForever needs no lifecycle owner; any emitted value, an error answer too, sets
        // the flag.
        model.updatedNews.observeForever { answered = true }
        // 1001 is a plain news, so the server has no post of that id and answers with an error.
        model.getUserContentNews(1001)
        waitFor { answered }
    }

    @Test
    fun theChosenFontGearReachesTheContent() {
        val activity = openDetail(1001)
        waitFor { activity.contentFragment?.adapter?.currentList?.isNotEmpty() == true }
        // The gear is stored in MMKV before the fragment result is sent. The adapter's private
        // fontGear field is then read by reflection.
        MMKV.defaultMMKV().encode("news_content_font_gear", 4)
        activity.supportFragmentManager.setFragmentResult("typeface_font_request_key", Bundle().apply { putInt("type_font_gear", 4) })
        waitFor { activity.contentFragment?.adapter?.let { a -> a.javaClass.getDeclaredField("fontGear").apply { isAccessible = true }.getInt(a) == 4 } == true }
    }

    @Test
    fun aServedPictureInThePlainTextShowsAndATapOpensTheViewer() {
        val activity = openDetail(1002)
        // The "view image" button shows only once a served picture was found in the text.
        waitFor { activity.contentFragment?.view?.findViewById<View>(R.id.action_view_image)?.visibility == View.VISIBLE }
        activity.contentFragment!!.requireView().findViewById<View>(R.id.action_view_image).performClick()
        waitFor { activity.contentFragment!!.adapter!!.currentList.any { it is ParagraphModel.NewsImageParagraph } }
        val list = activity.contentFragment!!.adapter!!.currentList
        // The first paragraph is the text before the picture.
        assertEquals("Chuva forte alaga ruas do centro de Vila Aurora.", (list[0] as ParagraphModel.FirstParagraph).paragraph)
        val position = list.indexOfFirst { it is ParagraphModel.NewsImageParagraph }
        // The picture path is resolved against the server's base URL, and the news' imgUrl is the
        // same picture.
        assertEquals(server.baseUrl + "files/picture.png", (list[position] as ParagraphModel.NewsImageParagraph).imageUrl)
        assertEquals(server.baseUrl + "files/picture.png", activity.news!!.imgUrl)
        val rows = activity.contentFragment!!.recyclerView!!
        rows.scrollToPosition(position)
        // idleFor moves the looper clock by 20 ms per round, so the scroll and layout can run.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, started.component!!.className)
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, started).setup().get()
        assertTrue(viewer.pagerAdapter!!.itemCount > 0)
    }

    @Test
    fun theActionLineLikesSharesAndOpensTheComments() {
        val activity = openDetail(1001)
        // The like goes out once the detail's news and its paragraphs came from the server, as a reader taps it.
        waitFor { activity.news != null && activity.binding.likeShareView.news != null && activity.contentFragment?.isLoaded == true }
        val line = activity.binding.likeShareView.detailBinding!!
        line.actionLike.performClick()
        // Waits until the server has recorded a like for 1001.
        await { server.data.likes[1001L]?.takeIf { it.isNotEmpty() } }
        assertEquals("1", line.tvLike.text.toString())
        // A second tap (past the half second in which the handler drops taps) takes the like back.
        Thread.sleep(500)
        line.actionLike.performClick()
        await { server.data.likes[1001L]?.takeIf { it.isEmpty() } }
        assertEquals(View.INVISIBLE, line.tvLike.visibility)
        // The comment count shown on the line is kept to compare with the list's title.
        val shown = line.tvComment.text.toString()
        line.actionComment.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CommentListActivity::class.java.name, opened.component!!.className)
        // The list's title ("<count> Comments") counts what the detail showed: the server's comments with their replies.
        val list = Robolectric.buildActivity(CommentListActivity::class.java, opened).setup().get()
        waitFor { list.adapter.comments.isNotEmpty() }
        // The first word of the title is the count.
        assertEquals(shown, list.toolbarBinding.title.text.split(" ")[0])
        line.actionShare.performClick()
        assertEquals("3", line.tvShare.text.toString())
    }

    @Test
    fun theMenusFavouriteIsSentAndItsLabelNamesTheState() {
        val activity = openDetail(1001)
        waitFor { activity.news != null }
        activity.mToolbarBinding.actionRightMainMenu.performClick()
        // The popup is the application's latest popup window; the favourite row is found by its
        // MENU_BOOK_MARK tag.
        val row = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewWithTag<View>(ToolbarPopMenuType.MENU_BOOK_MARK)
        val label = row.findViewById<TextView>(R.id.tv_name)
        assertEquals("Favorite", label.text.toString())
        row.performClick()
        waitFor { label.text.toString() == "Favorited" }
        // The server keeps favourites per user; any user holding 1001 passes.
        assertTrue(server.users.keys.any { 1001L in server.data.state(it).favorites })
        // Opened again, the menu names the server's state.
        val again = openDetail(1001)
        waitFor { again.news != null }
        again.mToolbarBinding.actionRightMainMenu.performClick()
        val labelAgain = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewWithTag<View>(ToolbarPopMenuType.MENU_BOOK_MARK).findViewById<TextView>(R.id.tv_name)
        waitFor { labelAgain.text.toString() == "Favorited" }
    }

    @Test
    fun theRecommendedNewsLeaveOutTheOpenNews() {
        val recommended = recommendedOf(openDetail(1001))
        assertTrue(recommended.none { (it as? ParagraphModel.RecommendCommonNews)?.news?.newsId == 1001L })
    }

    @Test
    fun recommendedRowsAreMarkedAsDetailRowsInEachBrowserMode() {
        val activity = openDetail(1001)
        val list = recommendedOf(activity)
        val adapter = activity.contentFragment!!.adapter!!
        val position = list.indexOfFirst { it is ParagraphModel.RecommendCommonNews }
        // For each mode 0, 1 and 2, the mode is written before the view type is asked for and the
        // holder is created, so each row uses that mode's layout.
        val rows = (0..2).map { mode ->
            MMKV.defaultMMKV().encode("browser_mode_key", mode)
            adapter.createViewHolder(activity.contentFragment!!.recyclerView!!, adapter.getItemViewType(position))
                .also { adapter.bindViewHolder(it, position) }.itemView
        }
        // Mode 0 is written back afterwards for the tests that follow.
        MMKV.defaultMMKV().encode("browser_mode_key", 0)
        // Each mode's layout has its own view class, and each must carry its detail flag.
        assertTrue(rows[0].findViewById<NewsLayout>(R.id.news_layout).isDetail)
        assertTrue(rows[1].findViewById<NewsMediaView>(R.id.news_media_view).inDetail)
        assertTrue(rows[2].findViewById<NewsItemView>(R.id.item_news).isDetailStyle)
    }

    @Test
    fun listeningOpensTheReadAloudWindowAndCloseRemovesIt() {
        val activity = openDetail(1001)
        waitFor { activity.contentFragment?.adapter?.currentList?.isNotEmpty() == true }
        // The listen button is the toolbar's second vice menu.
        assertEquals(View.VISIBLE, activity.mToolbarBinding.actionRightViceMenu2.visibility)
        activity.mToolbarBinding.actionRightViceMenu2.performClick()
        // The receiver reads the news with Android's speech engine, from its first sentence, once the engine is ready.
        val engine = shadowOf(await { ShadowTextToSpeech.getLastTextToSpeechInstance() })
        // The engine's init listener is called by the test with SUCCESS, after which the reading
        // starts.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("Nova ponte liga os dois bairros de Vila Aurora.", engine.spokenTextList.first())
        // The read-aloud window is the FloatingX control keyed "tts".
        val window = FloatingX.controlOrNull("tts")!!
        assertTrue(window.isShow())
        val view = window.getView()!!
        // The window sits in the detail's own decor view.
        assertEquals(activity.window.decorView, view.rootView)
        // Tapping the logo opens the window's menu.
        view.findViewById<View>(R.id.iv_logo)!!.performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tts_menu)!!.visibility)
        assertTrue(TtsManager.isPlaying())
        view.findViewById<View>(R.id.action_close)!!.performClick()
        // Closing uninstalls the control and detaches its view.
        assertFalse(FloatingX.isInstalled("tts"))
        assertNull(view.parent)
        // Playback stops asynchronously; takeIf gives a non-null value only once isPlaying is
        // false.
        await { TtsManager.isPlaying().takeIf { !it } }
    }

    @Test
    fun theReadAloudWindowIsShownOnTheScreenThatResumes() {
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java,
            Intent(app, NewsDetailActivity::class.java).putExtra("intent_key_news_id", 1001L)).setup()
        waitFor { detail.get().contentFragment?.adapter?.currentList?.isNotEmpty() == true }
        detail.get().mToolbarBinding.actionRightViceMenu2.performClick()
        val window = FloatingX.controlOrNull("tts")!!
        // The callbacks are bound to this detail and registered by hand, and they are unregistered
        // in finally so later tests never see them.
        val callbacks = NewsDetailLifecycleCallbacks(detail.get())
        app.registerActivityLifecycleCallbacks(callbacks)
        try {
            // On to the in-app browser, which does not carry the window: it is not left on the detail.
            detail.pause()
            val browser = Robolectric.buildActivity(NewsLinkActivity::class.java,
                NewsLinkActivity(app, News(linkUrl = server.baseUrl + "page/1001"), "NewsDetail", false)).setup()
            shadowOf(Looper.getMainLooper()).idle()
            // While the browser is in front, the window's root is not the detail's decor view.
            assertFalse(window.getView()!!.rootView === detail.get().window.decorView)
            // Back on the detail, the window is shown there.
            browser.pause()
            detail.resume()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(detail.get().window.decorView, window.getView()!!.rootView)
        } finally {
            app.unregisterActivityLifecycleCallbacks(callbacks)
            // Closed as its close button does, so the reading ends too.
            app.sendBroadcast(TtsReceiver.createStopIntent())
            FloatingX.controlOrNull("tts")?.cancel()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aNewsOpenedFromLatestShowsReadAloudAndReadsAndShowsItAgainWhenReopened() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = { main.supportFragmentManager.fragments.flatMap(::all) }
        // LatestNewsFragment sits inside the home pager, so it is found among the nested
        // fragments.
        val latest = await { fragments().filterIsInstance<LatestNewsFragment>().singleOrNull() }
        val pager = fragments().filterIsInstance<HomeFragment>().single().binding!!.pager
        // Sets each page index from 0 in turn until the latest fragment is resumed, then sets that
        // index again without a smooth scroll.
        pager.setCurrentItem((0 until pager.adapter!!.itemCount).first { pager.currentItem = it; await { true }; latest.isResumed }, false)
        val row = await { latest.requireView().findViewById<RecyclerView>(R.id.list).firstRow<NewsStyleDefaultViewHolder>() }
        // The first round reads aloud and closes the window. The second checks that the button
        // shows again on a fresh detail.
        repeat(2) { time ->
            forgetStarted()
            row.itemView.performClick()
            val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            val button = detail.get().mToolbarBinding.actionRightViceMenu2
            waitFor { detail.get().contentFragment?.isLoaded == true && button.visibility == View.VISIBLE }
            if (time == 0) {
                button.performClick()
                val engine = shadowOf(await { ShadowTextToSpeech.getLastTextToSpeechInstance() })
                engine.onInitListener.onInit(TextToSpeech.SUCCESS)
                // The spoken sentence must come from the news' content or its full content.
                assertTrue(engine.spokenTextList.first() in (detail.get().news!!.content + detail.get().news!!.fullContent))
                FloatingX.controlOrNull("tts")!!.getView()!!.findViewById<View>(R.id.action_close)!!.performClick()
            }
            // The detail is destroyed before the row is tapped again.
            detail.pause().stop().destroy()
        }
    }

    @Test
    fun aForYouRowsShareShowsTheShareScreenWithItsLink() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val row = await {
            main.supportFragmentManager.fragments.flatMap(::all).filterIsInstance<ForYouFragment>().singleOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.list)?.firstRow<NewsStyleDefaultViewHolder>()
        }
        forgetStarted()
        row.itemView.findViewById<View>(R.id.ll_share).performClick()
        // The share screen is started from the application's context, so it is read from the
        // application's shadow.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, started).setup().get()
        val chooser = await { share.supportFragmentManager.fragments.filterIsInstance<ShareChooserDialog>().singleOrNull() }
        // The shared link is the server's base URL plus "page/" and the row's id.
        assertEquals(server.baseUrl + "page/" + row.news!!.newsId, chooser.news!!.linkUrl)
    }

    @Test
    fun threeNewsReadFromForYouShowInTheReadHistoryLastReadFirst() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val forYou = forYouRows(main)
        // Opens For You rows 0, 1 and 2 in turn and keeps their ids in reading order.
        val read = (0..2).map { i ->
            val row = await { forYou().getOrNull(i) }
            forgetStarted()
            row.itemView.performClick()
            val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            val repository = NewsRepository(NewsDb.getInstance(main))
            // Waits until the detail shows content and the database marks this news as read.
            waitFor { detail.get().contentFragment?.adapter?.currentList?.isNotEmpty() == true && runBlocking { repository.getNews(row.news!!.newsId) }?.isRead == 1 }
            // About a second more of idling lets the work queued after the read mark run before
            // the detail is destroyed.
            repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
            detail.pause().stop().destroy()
            row.news!!.newsId
        }
        main.binding.bottomBar.selectedItemId = R.id.navigation_me
        val me = main.meFragment.binding!!
        // The Me tab's read counter must reach 3.
        waitFor { me.readCount.text.toString() == "3" }
        forgetStarted()
        me.layoutRead.performClick()
        val history = Robolectric.buildActivity(ReadNewsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val rows = { (history.binding.rlRead.adapter as ReadNewsAdapter).currentList.map { (it as SmallNews.Item).news.newsId } }
        waitFor { rows().size == 3 }
        // Last read first: reading a, b, c gives history c, b, a.
        assertEquals(read.reversed(), rows())
    }

    @Test
    fun aRecommendedRowUnderTheNewsOpensItsNews() {
        val activity = openDetail(1001)
        waitFor { activity.contentFragment != null }
        val fragment = activity.contentFragment!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list_content)
        var at = -1
        // The list may still grow while the recommended rows load: the row is looked up again until it is laid out.
        waitFor {
            at = fragment.adapter?.currentList?.indexOfFirst { it is ParagraphModel.RecommendCommonNews } ?: -1
            if (at >= 0) list.scrollToPosition(at)
            at >= 0 && list.findViewHolderForAdapterPosition(at) != null
        }
        val news = (fragment.adapter!!.currentList[at] as ParagraphModel.RecommendCommonNews).news
        forgetStarted()
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        var started: Pair<String, Long>? = null
        // The start can come after the click, so the poll waits for a non-null result.
        waitFor { started = opened(); started != null }
        assertEquals(NewsDetailActivity::class.java.name to news.newsId, started)
    }

    /** The rows of each part of the detail: paragraphs, pictures, the related block and the recommended news. */
    private fun partsOf(list: List<ParagraphModel>) = list.mapNotNull {
        // ParagraphModel kinds not listed map to null and are dropped.
        when (it) {
            is ParagraphModel.FirstParagraph -> "p:" + it.paragraph
            is ParagraphModel.NewsParagraph -> "p:" + it.paragraph
            is ParagraphModel.NewsLastParagraph -> "p:" + it.paragraph
            is ParagraphModel.NewsImageParagraph -> "i:" + it.imageUrl
            is ParagraphModel.RelatedNewsItem -> "related"
            is ParagraphModel.RecommendCommonNews -> "r:" + it.news.newsId
            else -> null
        }
    }

    @Test
    fun showPicturesShowsEachPartOnceAndATapOpensThePictureTapped() {
        // Two pictures in the text and no cover.
        server.data.newsById(1002)!!.apply {
            // An empty img_url leaves the news with no cover.
            addProperty("img_url", "")
            // Two image tags with relative paths between three paragraphs split by blank lines;
            // the paths resolve to the base URL's picture.png?1 and ?2.
            addProperty("content", "One.\n\n<image src=\"/files/picture.png?1\">Two.\n\n<image src=\"/files/picture.png?2\">Three.")
        }
        val activity = openDetail(1002)
        // Tapped as soon as it shows, while the related and recommended answers may still be coming.
        waitFor { activity.contentFragment?.view?.findViewById<View>(R.id.action_view_image)?.visibility == View.VISIBLE }
        val fragment = activity.contentFragment!!
        fragment.requireView().findViewById<View>(R.id.action_view_image).performClick()
        // Waits for the related block, a recommended row and both pictures.
        waitFor { partsOf(fragment.adapter!!.currentList).let { "related" in it && it.any { p -> p.startsWith("r:") } && it.count { p -> p.startsWith("i:") } >= 2 } }
        // About a second more of idling, so a late answer that duplicated a part would show.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        val parts = partsOf(fragment.adapter!!.currentList)
        val pictures = listOf("i:${server.baseUrl}files/picture.png?1", "i:${server.baseUrl}files/picture.png?2")
        // Equal to its distinct form only if no part appears twice.
        assertEquals(parts.distinct(), parts)
        assertTrue(parts.containsAll(listOf("p:One.", "p:Two.", "p:Three.") + pictures))
        val rows = fragment.recyclerView!!
        // The first picture row is ?1, so the viewer must open on that picture.
        val position = fragment.adapter!!.currentList.indexOfFirst { it is ParagraphModel.NewsImageParagraph }
        rows.scrollToPosition(position)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); rows.findViewHolderForAdapterPosition(position) != null }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val shown = viewer.pagerAdapter!!.imageModels[viewer.binding.viewPager.currentItem] as ImageModel.ImageBean
        assertEquals(pictures[0].removePrefix("i:"), shown.url)
    }

    @Test
    fun aDetailOpenedFromARecommendedRowShowsEachNewsOnce() {
        val repository = NewsRepository(NewsDb.getInstance(RuntimeEnvironment.getApplication()))
        // As the recommended rows of 1012 store them: under the type "recommend", news type 1012.
        runBlocking { listOf(1002L, 1005L, 1006L).forEach { repository.saveNews(News(newsId = it, title = "News $it", type = "recommend", newsType = "1012")) } }
        // 1002 opened from a recommended row of 1012.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("intent_key_news_id", 1002L).putExtra("news_from_new_id", 1012L)
        // news_from_new_id marks 1002 as opened from a recommended row of 1012.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        // Each list of rows the end of the detail shows, while its answers come in.
        val shown = mutableListOf<List<String>>()
        // Every read of the rows is appended to shown, so each list shown along the way is
        // checked, not just the last.
        val rows = { partsOf(detail.contentFragment?.recommendRows ?: emptyList()).also { shown.add(it) } }
        waitFor { rows().isNotEmpty() }
        // 40 more rounds of about 25 ms, reading the rows each time.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); rows() }
        shown.forEach { assertEquals(it.distinct(), it) }
        // The open news 1002 must never be among its own recommended rows.
        assertFalse(shown.flatten().contains("r:1002"))
    }

    @Test
    fun aCityDetailsContinueListHoldsTheNewsItRecordedInTheirOrder() {
        // The city's page answers 3003, then the newer 3004.
        listOf(3003L, 3004L).forEach { id ->
            server.data.news.add(server.data.newsById(1005)!!.deepCopy().apply {
                // Copies of 1005 as 3003 and 3004 in city c900; publish_time is a base plus the
                // id, so 3004 is the newer.
                addProperty("news_id", id); addProperty("title", "News $id"); addProperty("service_city_id", "c900"); addProperty("publish_time", 1765900000000 + id)
            })
        }
        // As a city list stores its news: type "city", the city's name as news type; 3001 and 3002 are another detail's continue list.
        val repository = NewsRepository(NewsDb.getInstance(RuntimeEnvironment.getApplication()))
        runBlocking {
            listOf(1001L, 3001L, 3002L).forEach { repository.saveNews(News(newsId = it, title = "News $it", type = "city", newsType = "Vila Nova", publishTime = 1765900000000 + it)) }
            // 3001 and 3002 are recorded under detail 3000 for "Vila Nova".
            repository.saveNewsList(listOf(3001L, 3002L).map { DetailNewsReqRecord(it, 3000, "Vila Nova") })
        }
        // The stored city row's auto id goes into the intent with the news id.
        val row = runBlocking { repository.database.newsDao().findNewsByIdAndType(1001, "city") }!!
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java)
            .putExtra("intent_key_news_auto_id", row.id).putExtra("intent_key_news_id", 1001L)
            .putExtra("news_req_param_bean", LoadParamBean("Vila Nova", 0, 0L).apply { cityId = "c900" })
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        waitFor { detail.contentFragment?.isLoaded == true }
        // The end of the detail scrolled into view asks for more of the city's news.
        detail.contentFragment!!.continueNewsAction()
        // Only the server's 3003 and 3004, in that order; 3001 and 3002 stay out.
        assertEquals(listOf(3003L, 3004L), detail.contentFragment!!.viewModel.continueNewsList.await().map { it.newsId })
    }

    @Test
    fun fontChangesKeepTheRelatedBlockAndTheRecommendedRows() {
        val activity = openDetail(1001)
        // Keeps only the related block and the recommended rows, dropping paragraphs and pictures.
        val extras = { partsOf(activity.contentFragment!!.adapter!!.currentList).filterNot { it.startsWith("p:") || it.startsWith("i:") } }
        waitFor { activity.contentFragment?.adapter != null && extras().let { "related" in it && it.any { p -> p.startsWith("r:") } } }
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        val before = extras()
        // Gears 3 and then 4 are each stored and sent as a fragment result, with about 250 ms of
        // idling after each.
        listOf(3, 4).forEach { gear ->
            MMKV.defaultMMKV().encode("news_content_font_gear", gear)
            activity.supportFragmentManager.setFragmentResult("typeface_font_request_key", Bundle().apply { putInt("type_font_gear", gear) })
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        }
        // Gear 2 is written back for the tests that follow.
        MMKV.defaultMMKV().encode("news_content_font_gear", 2)
        assertTrue(extras().containsAll(before))
    }

    @Test
    fun theRelatedAnswerShowsInTheRelatedBlock() {
        // The related ids expected for 1012: every server news of category 1 other than 1012
        // itself.
        val related = server.data.news.filter { it.get("category_id").asInt == 1 }.map { it.get("news_id").asLong } - 1012L
        // As For You stores them: under its own type.
        val repository = NewsRepository(NewsDb.getInstance(RuntimeEnvironment.getApplication()))
        // Stored as For You rows, under that list's own type.
        runBlocking { related.forEach { repository.saveNews(News(newsId = it, title = "News $it", type = "foryou", newsType = "1")) } }
        val activity = openDetail(1012)
        var block: ParagraphModel.RelatedNewsItem? = null
        waitFor { block = activity.contentFragment?.adapter?.currentList?.firstNotNullOfOrNull { it as? ParagraphModel.RelatedNewsItem }; block != null }
        // Compared as sets, so order does not matter.
        assertEquals(related.toSet(), block!!.list.map { it.newsId }.toSet())
        // Read 1005, then open 1010 from its related block: the news just read is not among 1010's related news.
        val read = openDetail(1005)
        val title = server.data.newsById(1010)!!.get("title").asString
        val list = await { read.contentFragment?.recyclerView }
        val row = await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The block's position is looked up again and scrolled to in every round, while the
            // list may still grow.
            list.scrollToPosition(read.contentFragment!!.adapter!!.currentList.indexOfFirst { it is ParagraphModel.RelatedNewsItem })
            // The tagged related block holds its own RecyclerView; the wanted row is the one
            // titled as 1010.
            list.findViewWithTag<View>("swipe_ignore_relate_news_tag")?.findViewById<RecyclerView>(R.id.relate_news)
                ?.let { rows -> (0 until rows.childCount).map(rows::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.title).text == title } }
        }
        forgetStarted()
        row.performClick()
        val next = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(read).nextStartedActivity).setup().get()
        val nextBlock = await { next.contentFragment?.adapter?.currentList?.firstNotNullOfOrNull { it as? ParagraphModel.RelatedNewsItem } }
        assertTrue(nextBlock.list.none { it.newsId == 1005L })
    }

    @Test
    fun theHotListKeepsItsNewsAfterOneOfThemWasOpened() {
        // The view model is used without a screen.
        val model = HotNewsViewModel()
        model.loadTopNews(0)
        val hot = model.newsLiveData.await().map { it.newsId }.toSet()
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity::class.java).putExtra("intent_key_news_id", hot.first())
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup()
        // Waits until the detail has loaded its recommended rows before it is destroyed.
        recommendedOf(detail.get())
        detail.pause().stop().destroy()
        // Gives work started by the closed detail 500 ms to finish before the list is asked for
        // again.
        Thread.sleep(500)
        // Retry.
        model.newsLiveData.value = null
        model.loadTopNews(0)
        // The reloaded hot list must hold the same ids as before the detail was opened.
        assertEquals(hot, model.newsLiveData.await().map { it.newsId }.toSet())
    }
}
