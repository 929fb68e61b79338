package app.newsdetail2

import com.telrenia.android.localnews.model.News

/**
 * Decides whether a news page is shown as the plain document or as a page made for the reader's
 * interests. No interest page is defined for any news, so the plain document is always used.
 */
object InterestManager {
    /** The page to show in place of the plain document, or "" for the plain document. */
    fun interceptContent(paragraphs: List<String>, news: News): String = ""
}
