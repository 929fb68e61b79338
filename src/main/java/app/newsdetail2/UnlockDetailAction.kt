package app.newsdetail2

import android.app.KeyguardManager
import com.anythink.basead.a.c.b_2
import com.telrenia.android.localnews.model.News

/**
 * Only acts when b_2.c is true for the keyguard manager. It then opens the article in a new detail
 * screen with source 61 and clears the detail stack.
 */
class UnlockDetailAction(val owner: NewsContentWebFragment, val news: News) : () -> Unit {
    override fun invoke() {
        val keyguardManager = owner.requireContext().getSystemService("keyguard") as KeyguardManager
        if (b_2.c(keyguardManager)) {
            val frag = owner
            frag.startActivity(frag.createDetailIntent(frag.requireActivity(), news.id, news.newsId, 61, ""))
            NewsDetailNavigator.clearDetailStack()
        }
    }
}
