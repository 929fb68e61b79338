package com.telrenia.android.localnews.ui.me.read

import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import app.news.repository.NewsRepository
import app.newsdetail2.recordRead
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.runBlocking
import localnews.ui.EmptyView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** M3: the read history lists the news the detail recorded as read, and its bin clears the history. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReadNewsTest {
    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun readNewsAreListedAndTheBinClearsThem() {
        val repository = NewsRepository(NewsDb.getInstance(RuntimeEnvironment.getApplication()))
        runBlocking {
            repository.saveNews(News(newsId = 1001, title = "Nova ponte"))
            repository.saveNews(News(newsId = 1002, title = "Feira do livro"))
            repository.recordRead(1001)
        }
        val activity = Robolectric.buildActivity(ReadNewsActivity::class.java).setup().get()
        val list = activity.binding.rlRead
        await { list.adapter?.itemCount == 1 }

        activity.mToolbarBinding.actionRightMainMenu.performClick()
        await { (activity.binding.root as ViewGroup).children.any { it is EmptyView && it.isVisible } }
        assertFalse(list.isVisible)
        assertTrue(runBlocking { repository.getReadNewsList() }.isEmpty())
    }
}
