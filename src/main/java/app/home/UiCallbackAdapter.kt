/*
 * One object serves as activity-result callback, swipe-refresh listener and task failure listener,
 * casting target to the type each callback expects. Activity results branch on kind: 1 treats
 * target as a CommentNoticeFragment re-checking notification permission, and any other value
 * treats it as a PermissionManagerActivity re-checking location and notification state. A refresh
 * forwards to a TopicNewsFragment's queueLoadMore, and a failure invokes target as a no-argument
 * function.
 */
package app.home

import android.app.NotificationManager
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.deeplink.PermissionHelper
import app.deeplink.UpEventUtils
import app.notice3.CommentNoticeFragment
import app.notify.NotificationHelper
import com.google.android.gms.tasks.OnFailureListener
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity
import eventbus.EventBus
import eventbus.EventBusHolder
import location.CityLocator
import topicnews.TopicNewsFragment

/**
 * target must match the callback actually used; a mismatched type throws ClassCastException at the
 * cast.
 */
class UiCallbackAdapter(
    private val target: Any,
    private val kind: Int
) : ActivityResultCallback<ActivityResult>, OnFailureListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            1 -> {
                val f = target as CommentNoticeFragment
                // Returns without action if the fragment is no longer attached to a context.
                val ctx = f.context ?: return
                // Channels are created and events logged only when the user has enabled
                // notifications on return.
                if ((ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
                    NotificationHelper.createNotificationChannels(ctx)
                    UpEventUtils.logSubBehaviorEvent("AllowNotice_Permission_Opened", "notice", "comment")
                    UpEventUtils.reportNotificationUpEvent()
                }
            }
            else -> {
                val a = target as PermissionManagerActivity
                if (PermissionHelper.isLocationGranted(a)) {
                    if (PermissionHelper.hasAllRequiredPermissions(a)) {
                        val event = AllPermissionOpenEvent()
                        EventBusHolder.get()?.let {
                            it.channel(false).post(AllPermissionOpenEvent::class.java.name, event)
                        }
                    }
                    UpEventUtils.reportLocationUpEvent()
                    UpEventUtils.logSubBehaviorEvent("Location_Permission_Opened", "location", "PermissionManage")
                }
                a.refreshNotificationState()
                // Location is refreshed only when the user hasn't chosen a manual location.
                if (!CityLocator.isUseManualLocation()) {
                    CityLocator.refreshLocation(a)
                }
                a.refreshLocationState()
            }
        }
    }

    override fun onRefresh() {
        val f = target as TopicNewsFragment
        f.queueLoadMore()
    }

    override fun onFailure(exception: Exception) {
        (target as () -> Unit).invoke()
    }
}
