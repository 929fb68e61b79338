package app.newsdetail2

import android.app.KeyguardManager
import com.telrenia.android.localnews.model.News

/**
 * Only acts when the keyguard is locked. It then opens the article in a new detail
 * screen with source 61 and clears the detail stack.
 */
class UnlockDetailAction(val owner: NewsContentWebFragment, val news: News) : () -> Unit {
    override fun invoke() {
        val keyguardManager = owner.requireContext().getSystemService("keyguard") as KeyguardManager
        if ((keyguardManager).isKeyguardLocked) {
            val frag = owner
            frag.startActivity(frag.createDetailIntent(frag.requireActivity(), news.id, news.newsId, 61, ""))
            NewsDetailNavigator.clearDetailStack()
        }
    }
}
