/*
 * Sizes the web content after it loads: inside NewsDetailActivity the WebView takes the detail
 * container's current height, elsewhere the screen height, always with MATCH_PARENT (-1) width.
 */
package app.newsdetail2

import android.widget.LinearLayout
import databinding.ActivityNewsDetailBinding as NewsDetailBinding
import databinding.FragmentNewsWebContentBinding
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

/**
 * Web 内容加载完成后：按详情页容器高度（或屏幕高度）设置内容区域高度，并重新测量
 */
fun loadWebContentComplete(
    fragment: NewsContentWebFragment,
    binding: FragmentNewsWebContentBinding
) {
    val height: Int = if (fragment.activity is NewsDetailActivity) {
        val activity = fragment.activity as NewsDetailActivity
        activity.binding.detailContainer.height
    } else {
        val act = fragment.requireActivity()
        ViewUtils.getScreenSize(act).y
    }
    val lp = LinearLayout.LayoutParams(-1, height)
    binding.webView.setLayoutParams(lp)
    // The new layout params are set before this call, so measureWeHeightByJs(true) runs with the
    // new height already assigned.
    fragment.measureWeHeightByJs(true)
}
