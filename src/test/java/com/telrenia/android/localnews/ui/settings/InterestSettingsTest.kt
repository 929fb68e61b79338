/*
 * pickedInterestIsSaved runs the preference screen against the local server and picks the first
 * unchecked category. It waits for the checked list to finish layout before inspecting each chip,
 * then pauses the activity and polls UserCenter for the save. groupsOfTheSameOrderAreBothShown
 * skips the server and binds CategoryGroupAdapter directly to a hand-built map.
 * aFollowedTopicOpensItsSearch follows a tag through the repository first, then clears earlier
 * launches so that only the click's launch is seen.
 */
package com.telrenia.android.localnews.ui.settings

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import adapter.CategoryGroupAdapter
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.api.UserCenter
import com.telrenia.android.localnews.br.R
import databinding.ItemPreferenceBinding
import java.util.concurrent.TimeUnit
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.await
import newsserver.forgetStarted
import newsserver.opened
import app.dalrovio.NewsTagRepository
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The interest screen groups the server's categories; one picked there joins the chosen ones, which show
 * readable, and is saved as the user's when the screen is left; a followed topic opens its search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InterestSettingsTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    @Test
    fun pickedInterestIsSaved() {
        val controller = Robolectric.buildActivity(PreferenceSettingsActivity::class.java).setup()
        val activity = controller.get()
        // This await is the shared helper from the server package, and it returns once the
        // unchecked list has bound at least one row.
        val unchecked = await {
            activity.findViewById<RecyclerView>(R.id.unchecked_list)?.takeIf { it.childCount > 0 }
        }
        unchecked.getChildAt(0).performClick()
        // Idling runs the work the click posted before categoryGroups is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The picked category is expected last in its top category's group, and its id is what the
        // save check looks for at the end.
        val chosen = activity.categoryGroups[activity.topCategory]!!.last()
        assertTrue(activity.isPreferenceChanged)
        // Each chosen interest's name shows on a colour of its own that differs from the text's; the picked one has its control.
        val checked = await {
            // Each poll moves the looper 20 ms forward, and the list must hold four chips with no
            // layout pending so heights and parents are final.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            activity.findViewById<RecyclerView>(R.id.checked_list).takeIf { it.childCount == 4 && !it.isLayoutRequested }
        }
        val chips = checked.children.map { ItemPreferenceBinding.bind(it) }.toList()
        for (name in chips.map { it.categoryName }) {
            // Walks up from the name's parent to the first view with a plain colour background; if
            // none is found, behind is null and the check fails.
            val behind = generateSequence(name.parent as View) { it.parent as? View }.firstNotNullOfOrNull { (it.background as? ColorDrawable)?.color }
            assertTrue(name.text.toString(), name.isShown && name.height > 0 && behind != null && behind != name.currentTextColor)
        }
        // Chip order on screen must match the group's order in categoryGroups.
        assertEquals(activity.categoryGroups[activity.topCategory]!!.map { it.name }, chips.map { it.categoryName.text.toString() })
        assertTrue(chips.last().iconOperate.isShown && chips.last().iconOperate.height > 0)
        // Pausing is the exit step here, and the test expects it to finish the activity and start
        // the save.
        controller.pause()
        await { activity.isFinishing.takeIf { it } }
        // The save finishes later, so the preference list is polled until the picked id appears in
        // it.
        await { UserCenter.preferenceList.takeIf { chosen.id in it } }
    }

    /** Two top categories of the same order each keep their group among the unchecked ones. */
    @Test
    fun groupsOfTheSameOrderAreBothShown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = CategoryGroupAdapter(activity) { _, _ -> }
        // Top categories 10 and 20 share the same order value 5, so expecting two groups proves
        // that neither replaces the other.
        adapter.setCategoryMap(mapOf(
            NewsTopCategory(-1, arrayListOf(), 1000000) to arrayListOf(NewsCategory(1, -1, arrayListOf(), 0)),
            NewsTopCategory(10, arrayListOf(), 5) to arrayListOf(NewsCategory(2, 10, arrayListOf(), 0)),
            NewsTopCategory(20, arrayListOf(), 5) to arrayListOf(NewsCategory(3, 20, arrayListOf(), 0)),
        ))
        // View type 1 must yield the unchecked row, and the cast fails otherwise.
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 1) as CategoryGroupAdapter.UncheckedViewHolder
        adapter.onBindViewHolder(row, 1)
        assertEquals(2, row.binding.uncheckedList.adapter!!.itemCount)
    }

    @Test
    fun aFollowedTopicOpensItsSearch() {
        // runBlocking lets the follow complete before the screen loads, so the topics list has a
        // row to show.
        runBlocking { NewsTagRepository.followTag(listOf("Saúde"), true) }
        val activity = Robolectric.buildActivity(TopicsManagerActivity::class.java).setup().get()
        val tag = await { activity.findViewById<RecyclerView>(R.id.topics_list)?.getChildAt(0) }
        // Clears the launches recorded so far, so opened() can report only the one the click
        // causes.
        forgetStarted()
        tag.findViewById<View>(R.id.tag_name).performClick()
        assertEquals(SearchActivity::class.java.name, opened()?.first)
    }
}
