package app.utils

import android.app.Activity
import com.telrenia.android.localnews.network.event.PermissionStatusEvent

/** Back from a system settings screen: the permission states may have changed and are reported when they did. */
object LifecycleScopes {
    @JvmStatic
    fun handle(activity: Activity) = PermissionStatusEvent.checkPermissionStatus()
}
