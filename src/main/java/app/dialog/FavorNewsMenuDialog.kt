/*
 * Action menu for one saved news item, offering share and remove. The caller assigns news before
 * showing the menu. Share logs analytics, increments the share count, records a share event,
 * refreshes the like/share state and passes the item to ViewUtils.shareNews. Remove logs
 * analytics, records an unfavorite event and hands the item back through a fragment result under
 * favor_dialog_request_key with the key favor_news. Every action ends by dismissing the menu.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.setFragmentResult
import app.base.BaseDialogFragment
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import databinding.DialogFavorNewsMenuBinding
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.widget.LikeShareView

class FavorNewsMenuDialog : BaseDialogFragment<DialogFavorNewsMenuBinding>() {

    /**
     * If this is left null, share only logs its click and dismisses, and the delete result carries
     * a null favor_news entry.
     */
    var news: News? = null

    override fun createBinding(): DialogFavorNewsMenuBinding {
        return DialogFavorNewsMenuBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupListeners() {
        binding?.let {
            // Tapping the root dismisses the menu.
            ViewUtils.setSafeClickListener(it.root) {
                dismiss()
            }
            // Consumes clicks on the menu so they don't reach the root
            ViewUtils.setSafeClickListener(it.rateLayout) { }
            ViewUtils.setSafeClickListener(it.menuShare) {
                UpEventUtils.logEvent("Me_Collection_Share_Click")
                news?.let { item ->
                    UpEventUtils.logEventWithParams(
                        "Share_Click", "Loction", "Me_Collection", "NewsID", item.newsId.toString(),
                        "KeyWord", item.reportKeyword
                    )
                    // The count is increased before the event and the like/share update, so both
                    // see the new value; for example, 7 becomes 8.
                    item.shareCount = item.shareCount + 1
                    NewsEvent.onNewsEvent(item, NewsInterActiveEnum.ActionShare)
                    LikeShareView.helper.updateLikeShare(item, false)
                }
                news?.let { ViewUtils.shareNews(requireContext(), it) }
                dismiss()
            }
            ViewUtils.setSafeClickListener(it.menuDelete) {
                UpEventUtils.logEvent("Me_Collection_Delete_Click")
                val bundle = Bundle()
                bundle.putParcelable("favor_news", news)
                NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionNotFavorites)
                // The result is set before dismiss, and a listener registered for this key on the
                // parent fragment manager receives the bundle.
                setFragmentResult("favor_dialog_request_key", bundle)
                dismiss()
            }
        }
    }

    override fun initViews() {
    }
}
