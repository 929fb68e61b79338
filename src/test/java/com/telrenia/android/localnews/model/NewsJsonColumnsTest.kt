package com.telrenia.android.localnews.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A news item from the server keeps its nested parts through the news table's JSON columns (the
 * cached news), and the rules read from them hold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NewsJsonColumnsTest {

    private val json = """{"news_id":5,"title":"T","content":"a b\nc d","obj_type":1,"image_size":"640*480",
        |"hot_comment":{"user_name":"Ann","content":"hi"},"area_list":[{"id":"1","name":"Recife","admin_name":"PE"}],
        |"user_content":{"news_id":77,"content":"post","status":0},"tags":" x, y,,x"}""".trimMargin()

    @Test
    fun nestedPartsSurviveTheColumnsAndDriveTheRules() {
        val fromServer = Gson().fromJson(json, News::class.java)
        // What NewsDao.insertOrUpdate stores, and what a query builds back from the row.
        val row = News(newsId = fromServer.newsId, content = fromServer.content, objType = fromServer.objType,
            imageSize = fromServer.imageSize, tags = fromServer.tags,
            hotCommentJson = fromServer.hotCommentToJson(), areaListJson = fromServer.areaListToJson(),
            userContentJson = fromServer.userContentToJson())

        assertEquals("hi", row.hotCommentFromJson?.content)
        assertEquals("Recife, PE", row.getDisplayArea("", ""))
        assertEquals("Olinda", row.getDisplayArea("Olinda", ""))
        assertEquals(listOf("x", "y", "x"), row.getNewsTags())
        assertEquals(640, row.coverImageSize?.x)
        row.resetNewsId()
        assertEquals(77L, row.newsId)
        // A post under review cannot be shared.
        assertFalse(row.canShare())
        assertEquals(0, row.cannotShareStatus)
        assertEquals("a b\nc", row.getSubstringWithoutSpacesAndNewlines(3))
        assertNull(News().hotCommentFromJson)
        assertTrue(News(linkUrl = "https://x").canShare())
    }
}
