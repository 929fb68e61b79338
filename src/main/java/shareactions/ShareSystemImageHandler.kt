package shareactions

import android.net.Uri
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import sharing.ShareTargetResolver

/** Shares the news card image, with the text and link, through the system share sheet. */
class ShareSystemImageHandler(private val activity: ShareAppActivity) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val news = activity.viewModel.uiState.value?.news ?: return
        activity.launchShareAction("ImageSystem") { url ->
            if (!ShareTargetResolver.shareBySystem(activity, news.title, url, uri)) {
                ViewUtils.showToast(R.string.App_Share_install)
            }
        }
    }
}
