package com.telrenia.android.localnews.ui.settings

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.api.UserCenter
import com.telrenia.android.localnews.br.R
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.await
import newsserver.forgetStarted
import newsserver.opened
import android.view.View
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

/** T2: the interest screen groups the server's categories; one picked there is saved as the user's when the screen is left; a followed topic opens its search. */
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
        val unchecked = await {
            activity.findViewById<RecyclerView>(R.id.unchecked_list)?.takeIf { it.childCount > 0 }
        }
        unchecked.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chosen = activity.categoryGroups[activity.topCategory]!!.last()
        assertTrue(activity.isPreferenceChanged)
        controller.pause()
        await { activity.isFinishing.takeIf { it } }
        await { UserCenter.preferenceList.takeIf { chosen.id in it } }
    }

    @Test
    fun aFollowedTopicOpensItsSearch() {
        runBlocking { NewsTagRepository.followTag(listOf("Saúde"), true) }
        val activity = Robolectric.buildActivity(TopicsManagerActivity::class.java).setup().get()
        val tag = await { activity.findViewById<RecyclerView>(R.id.topics_list)?.getChildAt(0) }
        forgetStarted()
        tag.findViewById<View>(R.id.tag_name).performClick()
        assertEquals(SearchActivity::class.java.name, opened()?.first)
    }
}
