package app.callback

import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R

/** After a Facebook share: when Facebook could not take it, says that the app is needed. */
class FacebookShareCallback : (Boolean) -> Unit {
    override fun invoke(shared: Boolean) {
        if (!shared) ViewUtils.showToast(R.string.App_Share_install)
    }
}
