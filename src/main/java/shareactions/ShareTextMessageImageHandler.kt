package shareactions

import android.net.Uri
import app.deeplink.ViewUtils
import app.social.ShareAppHelper
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity

/** Shares the news card image, with the text and link, in the messages app. */
class ShareTextMessageImageHandler(private val activity: ShareAppActivity) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val news = activity.viewModel.uiState.value?.news ?: return
        activity.launchShareAction("ImageTextMessage") { url ->
            if (!ShareAppHelper.shareToPackage(activity, "com.google.android.apps.messaging", news.title, url, uri)) {
                ViewUtils.showToast(R.string.App_Share_install)
            }
        }
    }
}
