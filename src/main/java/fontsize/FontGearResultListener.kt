package fontsize

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

/** The gear chosen in the font size dialog ("type_font_gear") applies to the page's text. */
class FontGearResultListener(private val activity: NewsLinkActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.setFontGear(result.getInt("type_font_gear", 2))
    }
}
