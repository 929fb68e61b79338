package app.splash

import com.telrenia.android.localnews.ui.splash.BaseSplashActivity
import app.deeplink.UpEventUtils
import permission.PermissionResultCallback

/**
 * The launch continues whether permission is granted or denied, and only a denial is reported.
 */
class PermissionCallback(private val splashActivity: BaseSplashActivity) : PermissionResultCallback {

    override fun onGranted(perms: MutableList<String>?, pPushNews: Boolean) {
        splashActivity.continueLaunch(false)
    }

    override fun onDenied(perms: MutableList<String>?, pPushNews: Boolean) {
        UpEventUtils.reportPermissionDenied()
        splashActivity.continueLaunch(false)
    }

}
