/*
 * Answers the splash permission request by starting location the same way whether permission is
 * granted or denied. A denial is reported as an event first.
 */
package app.splash

import com.telrenia.android.localnews.ui.splash.BaseSplashActivity
import app.deeplink.UpEventUtils
import com.hjq.permissions.OnPermissionCallback

class PermissionCallback(private val splashActivity: BaseSplashActivity) : OnPermissionCallback {

    override fun onGranted(perms: MutableList<String>?, pPushNews: Boolean) {
        splashActivity.startLocation(false)
    }

    override fun onDenied(perms: MutableList<String>?, pPushNews: Boolean) {
        UpEventUtils.reportPermissionDenied()
        splashActivity.startLocation(false)
    }

}
