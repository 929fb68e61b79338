/*
 * Binds a discussion or post item in the news detail list: author, publish time and cover images
 * come from the item's election or post content, and the body text is kept in cachedText.
 * applyTextStyle reapplies the text size and writes that cached text, so the size can change later
 * without a full bind. Every touch on the row is reported as a detail click.
 */
package app.newsdetail

import com.telrenia.android.localnews.widget.CoverImageView
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.PostContent
import com.tencent.mmkv.MMKV
import databinding.ItemPostDiscussParagraphContentBinding as NewsDetailPostBinding

class NewsContentHolder(
    private val activity: FragmentActivity,
    private val binding: NewsDetailPostBinding,
    private val onClickListener: (View, Any, AnalyticsEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Kept between binds; if objType matches neither branch or its content is null, the text from
     * the previous bind is shown again.
     */
    private var cachedText = ""
    fun bind(news: News, textSize: Int, isInCache: Boolean) {
        ViewUtils.applyNewsFont(binding.newsContent, news)
        when (news.objType) {
            ObjTypeEnum.Discuss.type -> {
                val electionPostContent: ElectionPostContent? = news.realElectionContent
                electionPostContent?.let { postContent ->
                    cachedText = postContent.content
                    binding.publishTime.text = postContent.getPublish(activity)
                    binding.authorName.text = postContent.author
                    binding.avatarView.setUserInfo(null, null)
                    // Discussion items show no cover images here; the list is set to empty.
                    CoverImageView.setImagesWithDefaults(binding.coverContent, ArrayList())
                }
            }
            ObjTypeEnum.Post.type -> {
                val postContent: PostContent? = news.realPostContent
                postContent?.let {
                    cachedText = it.content
                    binding.publishTime.text = it.getPublish(activity)
                    binding.authorName.text = it.author
                    binding.avatarView.setUserInfo(null, null)
                    // A missing key or an MMKV exception both fall back to mode 0, which shows
                    // images.
                    val browseMode = try {
                        MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
                    } catch (e1: Exception) {
                        e1.toString()
                        0
                    }
                    // Mode 2 hides post images unless they are already cached
                    if (!isInCache && browseMode == 2) {
                        CoverImageView.setImagesWithDefaults(binding.coverContent, ArrayList())
                    } else {
                        // picList and presList are built from the same imgList, so index i in each
                        // refers to the same image.
                        val picList = it.imgList.map { img ->
                            img.bigUrl
                        }
                        val presList = it.imgList.map { img ->
                            img.thumbUrl
                        }
                        binding.coverContent.visibility = View.VISIBLE
                        // Posting defers the image call to a later main-thread message instead of
                        // running it inside bind.
                        val runnable = Runnable {
                            CoverImageView.setImagesWithDefaults(binding.coverContent, picList, presList)
                        }
                        binding.coverContent.post(runnable)
                    }
                }
            }
        }
        applyTextStyle(textSize)
        // Fires on every touch event, down and up alike, and returns false so the touch isn't
        // consumed and the view's own handling goes on.
        binding.root.setOnTouchListener { v, event ->
            onClickListener.invoke(v, "", AnalyticsEvent.DETAIL_CLICK_NEWS)
            return@setOnTouchListener false
        }

    }

    fun applyTextStyle(textSize: Int) {
        ViewUtils.applyTextSize(binding.newsContent, textSize, 17)
        binding.newsContent.text = cachedText
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
