/*
 * Drives the election screens in Robolectric against a local NewsServer held by a JUnit rule, and
 * clears the stored user before each test. The tests build activities themselves, turn a ViewPager
 * to a tab, and wait with settleUntil, which sleeps and drains the main looper until a condition
 * holds or 20 s pass. loaded adds a wait for laid-out rows and news ids. electionTab, listOpenedBy
 * and rowOf build on these, so a test can open a tab, follow the intent a click started into the
 * next activity, and read the list's first holder. newsIds keeps only the ids of common and
 * discussion items, so list comparisons ignore headers, ads and schedules.
 */
package com.telrenia.android.localnews.ui.election

import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.election.candidate.ElectionCandidateViewHolder
import app.election.candidate.ElectionPostViewHolder
import app.election.candidate.ElectionScheduleViewHolder
import app.api.UserCenter
import app.event.NewsListFragment
import app.home.HomeFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.tencent.mmkv.MMKV
import databinding.ElectionFragmentBinding
import election.ElectionDiscussFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit
import json.JsonConverter
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** The election page from the home's vote entry, its candidate, discussion and schedule pages, and reminders. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ElectionPageTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server through the
     * rule below.
     */
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    /** UserCenter keeps the user of the class's earlier test: read this application's stored user (none). */
    @Before
    fun newUser() = UserCenter.clearUser()

    /**
     * Starts at MainActivity and follows the vote entry into ElectionActivity, then checks the
     * candidates tab (head-to-head row, news order, ad count, party order) and, after paging, the
     * schedules tab.
     */
    @Test
    fun theVoteEntryOpensTheCandidatesTheirNewsAndTheSchedules() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home fragment may not be attached yet right after setup; without this wait, first
        // below would throw NoSuchElementException.
        settleUntil { main.supportFragmentManager.fragments.any { it is HomeFragment } }
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        // The server gives an election flag to users in the election's country, which shows the entry.
        assertEquals(View.VISIBLE, home.binding!!.voteContent.visibility)
        // Robolectric records the activities a click starts instead of launching them, and
        // nextStartedActivity takes the latest one, so the page below is built from the exact
        // intent this click produced.
        home.binding!!.voteContent.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ElectionActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(ElectionActivity::class.java, opened).setup().get()
        // Assumes the election host is the first fragment in the activity's manager; the cast
        // fails otherwise.
        val tabs = page.supportFragmentManager.fragments.first() as ElectionHomeFragment

        val list = loaded(tabs.childFragmentManager.fragments.first { it is ElectionCandidatesFragment } as NewsListFragment)
        // The head-to-head model has to be the first entry of the loaded list; any other first
        // item makes this cast throw.
        val h2h = list.first() as NewsModel.ElectionCandidateH2hModel
        assertEquals(listOf("Ana Ribeiro", "Bruno Costa"), h2h.candidates.map { it.name })
        // The news in the order the server sent them, with an ad slot after every third.
        assertEquals(listOf(3001L, 3002L, 3003L, 3004L, 3005L), list.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId })
        // Five news with an ad slot after every third give exactly one slot, after 3003, since no
        // sixth news follows 3005.
        assertEquals(1, list.count { it is NewsModel.AdItem })
        // Reads the candidates straight from the view model, so their party order is checked apart
        // from what the UI shows.
        assertEquals(listOf("DP", "RP", "NP"), ElectionViewModel.loadCandidates().map { it.party })

        (tabs.binding as ElectionFragmentBinding).pager.setCurrentItem(1, false)
        // loaded also waits for news ids, so this returns only once the schedules list carries
        // news items as well as schedule entries.
        val schedules = loaded(tabs.childFragmentManager.fragments.first { it is ElectionScheduleFragment } as NewsListFragment)
        assertEquals(listOf("Televised debate", "Election day"),
            schedules.filterIsInstance<NewsModel.ElectionScheduleItem>().map { it.scheduleInfo.title })
    }

    /** A pull on the candidates' and the schedules' tabs, whose one page is in, loads each list again from its first page. */
    @Test
    fun aPullAfterTheLastPageLoadsTheCandidatesAndTheSchedulesAgain() {
        // Index 0 is the candidates tab and index 1 the schedules tab, following the class list in
        // electionTab.
        for (tab in 0..1) {
            // Each pass builds a new ElectionActivity, so the two tabs do not share a page's
            // state.
            val page = electionTab(tab).second
            val shown = newsIds(page.newsAdapter!!.currentList)
            val layout = page.binding!!.refreshLayout
            // Calling the listener directly does not start the spinner, so the flag is set by
            // hand; the page clearing it is what marks the end of the reload.
            layout.isRefreshing = true
            // The listener is read by reflection because SwipeRefreshLayout only offers a setter
            // for it; calling it stands in for the pull gesture.
            ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
            settleUntil { !layout.isRefreshing }
            assertEquals(false, layout.isRefreshing)
            // The same ids in the same order mean the list was replaced from its first page; an
            // appended copy would repeat the ids.
            assertEquals(shown, newsIds(page.newsAdapter!!.currentList))
        }
    }

    /**
     * A null intent lets Robolectric build its own. The wait expects the pager to attach the tabs'
     * fragments in order, so more than tab fragments means this tab's page is there.
     */
    private fun electionTab(tab: Int, intent: Intent? = null): Pair<ElectionActivity, NewsListFragment> {
        val activity = Robolectric.buildActivity(ElectionActivity::class.java, intent).setup().get()
        val home = activity.supportFragmentManager.fragments.first() as ElectionHomeFragment
        (home.binding as ElectionFragmentBinding).pager.setCurrentItem(tab, false)
        settleUntil { home.childFragmentManager.fragments.size > tab }
        // The match is on the exact class, so a subclass of one of these fragments would not be
        // found.
        val page = home.childFragmentManager.fragments.first {
            it.javaClass == listOf(ElectionCandidatesFragment::class.java, ElectionScheduleFragment::class.java, ElectionDiscussFragment::class.java)[tab]
        } as NewsListFragment
        loaded(page)
        return activity to page
    }

    /**
     * Returns the holder at adapter position 0; if that row is not laid out yet, the !! throws.
     */
    private fun rowOf(page: NewsListFragment) = page.binding!!.newsList.findViewHolderForAdapterPosition(0)!!

    /** The list of the page that an intent opens. */
    private inline fun <reified A : androidx.fragment.app.FragmentActivity> listOpenedBy(intent: Intent): List<NewsModel> {
        // Checking the target first makes a wrong click fail as a class mismatch instead of
        // building the wrong screen.
        assertEquals(A::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(A::class.java, intent).setup().get()
        // Assumes the opened screen's first fragment is the NewsListFragment holding its list.
        return loaded(activity.supportFragmentManager.fragments.first() as NewsListFragment)
    }

    /**
     * Other items, such as the head-to-head, single candidate, schedule and ad items, map to null
     * and are dropped: for example [h2h, news 3001, ad, news 3002] gives [3001, 3002].
     */
    private fun newsIds(list: List<NewsModel>) = list.mapNotNull {
        (it as? NewsModel.CommonNewsItem)?.news?.newsId ?: (it as? NewsModel.ElectionDiscussItem)?.news?.newsId
    }

    /**
     * Covers following from the head-to-head row, each candidate's page, the more page, and a
     * signed-in post reaching its faction's page.
     */
    @Test
    fun headToHeadFollowOpensCandidatesAndAFactionsDiscussion() {
        val (activity, candidates) = electionTab(0)
        val h2h = rowOf(candidates) as ElectionCandidateViewHolder
        h2h.binding.btnDemocratFollow.performClick()
        // Waits until the view model marks candidate 1 as followed, then expects the button to
        // show the followed label.
        settleUntil { ElectionViewModel.findCandidate(1)?.isFollow == 1 }
        assertEquals(activity.getString(com.telrenia.android.localnews.br.R.string.App_Me_Followed_Media), h2h.binding.btnDemocratFollow.text)

        // Each candidate's page shows that candidate and only their news, also after another's.
        // A tap on a candidate's name, as a finger's, reaches that side's box.
        for ((view, id, news) in listOf(Triple(h2h.binding.tvRepublicName, 2, listOf(3002L, 3005L)), Triple(h2h.binding.tvDemocratName, 1, listOf(3001L, 3004L)))) {
            // The Republican side goes first, so the Democrat pass shows that the second page does
            // not keep the first one's list.
            tap(view)
            val list = listOpenedBy<ElectionCandidateActivity>(shadowOf(activity).nextStartedActivity)
            assertEquals(id, (list.first() as NewsModel.ElectionSingleCandidateItem).candidate.id)
            assertEquals(news, newsIds(list))
        }
        h2h.binding.btnMore.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ElectionCandidateMoreActivity::class.java.name, opened.component!!.className)
        val more = Robolectric.buildActivity(ElectionCandidateMoreActivity::class.java, opened).setup().get()
        // contentAdapter is a Lazy; waiting for isInitialized means the screen builds it, while
        // reading value earlier would have the test create it.
        settleUntil { more.contentAdapter.isInitialized() }
        val sides = more.contentAdapter.value.binding
        // One candidate on each side, read in the order Republican, Democrat, neutral.
        assertEquals(listOf(1, 1, 1), listOf(sides.republicanList, sides.democratList, sides.neutralList).map { it.adapter!!.itemCount })

        // A signed-in reader posts for the Democrats from the discussion's button; the post heads
        // the discussion, and its side's page lists it first.
        val (discussion, posts) = electionTab(2)
        // The stored ThirdAuthModel makes the reader signed in; it has to be written before the
        // button below is clicked.
        MMKV.defaultMMKV().encode("third_auth_key", JsonConverter.getGson().toJson(ThirdAuthModel("Ana", "", 2)))
        // single() fails if the discussion's root holds no floating button or more than one.
        posts.binding!!.root.children.filterIsInstance<FloatingActionButton>().single().performClick()
        val form = Robolectric.buildActivity(PostActivity::class.java, shadowOf(discussion).nextStartedActivity).setup().get()
        val text = "More buses on the night routes before the vote, please."
        form.binding.cardDemocracy.performClick()
        form.binding.etContent.setText(text)
        form.binding.tvPost.performClick()
        // Waits until the form has finished and the discussion list holds five news ids.
        settleUntil { form.isFinishing && newsIds(posts.newsAdapter!!.currentList).size == 5 }
        (rowOf(posts) as ElectionPostViewHolder).binding.faction.performClick()
        val side = listOpenedBy<ElectionDiscussFactionActivity>(shadowOf(discussion).nextStartedActivity)
        assertEquals(text, (side.first() as NewsModel.ElectionDiscussItem).news.realElectionContent!!.content)
        // Expected: the discussion's first id, which is the new post, followed by 4001 and 4004.
        // So the side's page puts the post ahead of that side's earlier news.
        assertEquals(newsIds(posts.newsAdapter!!.currentList).take(1) + listOf(4001L, 4004L), newsIds(side))
    }

    @Test
    fun aScheduleOpensItsDetailAndItsReminderNotifiesOnTheDay() {
        // Lets canScheduleExactAlarms report true in this run, so the reminder can be scheduled as
        // an exact alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The open-tab extra asks the screen to start on the schedules tab, and electionTab turns
        // the pager there as well.
        val (activity, schedules) = electionTab(1, Intent().putExtra("election_activity_open_tab", 1))
        val row = rowOf(schedules) as ElectionScheduleViewHolder
        row.itemView.performClick()
        val detail = listOpenedBy<ElectionScheduleDetailActivity>(shadowOf(activity).nextStartedActivity)
        assertEquals(listOf("Televised debate"), detail.filterIsInstance<NewsModel.ElectionScheduleItem>().map { it.scheduleInfo.title })
        assertEquals(listOf(3001L, 3002L), newsIds(detail))

        row.binding.btnAlarm.performClick()
        val alarms = shadowOf(activity.application.getSystemService(AlarmManager::class.java))
        // The alarm may be set after the click returns, so wait until Robolectric records one.
        settleUntil { alarms.peekNextScheduledAlarm() != null }
        // The alarm rings at 8:00 on the schedule's day.
        val day = Calendar.getInstance().apply { timeInMillis = row.schedule!!.startTime * 1000; set(Calendar.HOUR_OF_DAY, 8) }
        // startTime is in seconds, hence × 1000. Setting HOUR_OF_DAY to 8 keeps the start's
        // minutes and seconds, so a 20:30:15 start expects 08:30:15; dividing by 60000 compares
        // whole minutes only.
        assertEquals(day.timeInMillis / 60_000, alarms.peekNextScheduledAlarm()!!.triggerAtTime / 60_000)

        // The keyguard is set to locked before the alarm fires, so the reminder runs as it would
        // on a locked phone.
        shadowOf(activity.application.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // Sending the stored PendingIntent fires the alarm at once, without moving the clock to
        // its time.
        alarms.peekNextScheduledAlarm()!!.operation!!.send()
        val notices = shadowOf(activity.application.getSystemService(NotificationManager::class.java))
        settleUntil { notices.allNotifications.isNotEmpty() }
        // "android.title" is the value of Notification.EXTRA_TITLE.
        assertEquals(listOf("Televised debate"), notices.allNotifications.map { it.extras.getString("android.title") })
    }

    /** Two schedules' detail screens, the second opened over the first: a pull on the first loads the first's schedule again. */
    @Test
    fun aScheduleDetailKeepsItsScheduleWhenAnotherDetailOpens() {
        val (activity, schedules) = electionTab(1, Intent().putExtra("election_activity_open_tab", 1))
        // Rows 0 and 1 each pop their own started intent; the second detail is built after the
        // first, so it opens over it.
        val details = (0..1).map { row ->
            schedules.binding!!.newsList.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            val detail = Robolectric.buildActivity(ElectionScheduleDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            (detail.supportFragmentManager.fragments.first() as NewsListFragment).also { loaded(it) }
        }
        val layout = details[0].binding!!.refreshLayout
        layout.isRefreshing = true
        // Only the first detail is pulled; the check below expects row 0's schedule and news, not
        // row 1's.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
        settleUntil { !layout.isRefreshing }
        val list = details[0].newsAdapter!!.currentList
        assertEquals(listOf("Televised debate"), list.filterIsInstance<NewsModel.ElectionScheduleItem>().map { it.scheduleInfo.title })
        assertEquals(listOf(3001L, 3002L), newsIds(list))
    }

    /** A finger's short tap on the middle of a view, sent to its window. */
    private fun tap(view: View) {
        // getLocationInWindow fills the array with the view's top-left corner in window
        // coordinates, the same space the root view receives events in.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The centre of the view: a view at (100, 40) that is 200 wide and 60 high gives (200,
        // 70).
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // ACTION_DOWN is 0 and ACTION_UP is 1, so 50L * action gives the down at time and the
            // up 50 ms later, a short tap; the last 0 is the meta state.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * action, action, x, y, 0))
        }
        // A View posts its click on ACTION_UP rather than running it directly, so the looper is
        // drained to run it.
        ShadowLooper.idleMainLooper()
    }

    /**
     * The do-while sleeps and drains at least once even if done() already holds. Sleeping gives
     * background threads real time, and idleMainLooper moves the paused looper's clock 500 ms,
     * running any tasks due. A timeout returns quietly, so callers assert afterward.
     */
    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        do {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        } while (!done() && System.currentTimeMillis() < end)
    }

    /** The list a page shows once its rows and its news are there. */
    private fun loaded(page: NewsListFragment): List<NewsModel> {
        // Returns only when rows are laid out and the list has news ids; the list returned is
        // whatever the adapter holds at that moment.
        val rows: RecyclerView = page.binding!!.newsList
        settleUntil { rows.childCount > 0 && newsIds(page.newsAdapter!!.currentList).isNotEmpty() }
        return page.newsAdapter!!.currentList
    }
}
