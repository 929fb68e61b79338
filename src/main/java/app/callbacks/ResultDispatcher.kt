/*
 * Handles three kinds of asynchronous callback: activity results, task completion and task
 * failure, casting the untyped target to whatever each path needs. For activity results, kind
 * picks the screen: 3 rechecks notification permission on the weather detail screen, 4 hands
 * picked images to the post screen, and any other value rechecks fine location on the city search
 * screen. On failure, target is invoked as a no-argument function, and on completion its onReady
 * is called, so target's type must match the path that fires.
 */
package app.callbacks

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import androidx.core.content.ContextCompat
import location.CityLocator
import notifier.Notifier
import app.deeplink.UpEventUtils

class ResultDispatcher(
    val target: Any,
    val kind: Int
) : OnCompleteListener<Any?>, ActivityResultCallback<Any?>, OnFailureListener {

    // kind selects which screen this activity-result callback was registered for
    override fun onActivityResult(result: Any?) {
        when (kind) {
            3 -> {
                val activity = target as WeatherDetailActivity
                val res = result as ActivityResult
                val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The notice views are hidden and the grant reported only when notifications are
                // now enabled; otherwise the screen is left as it was.
                if (notificationManager.areNotificationsEnabled()) {
                    activity.binding.noticeLayout.root.visibility = View.GONE
                    activity.binding.noticeLine.visibility = View.GONE
                    UpEventUtils.logSubBehaviorEvent("AllowNotice_Permission_Opened", "location", "Weather")
                    UpEventUtils.reportNotificationUpEvent()
                }
            }
            4 -> {
                val activity = target as PostActivity
                val pair = result as Pair<*, *>
                // The pair holds a camera flag first and a list of URIs second; an empty list
                // leaves both the adapter and isCamera untouched.
                if ((pair.second as Collection<*>).isNotEmpty()) {
                    activity.isCamera = pair.first as Boolean
                    activity.picAdapter.replaceUris(pair.second as List<Uri>)
                }
            }
            else -> {
                val activity = target as CitySearchActivity
                val res = result as ActivityResult
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    UpEventUtils.logSubBehaviorEvent("Location_Permission_Opened", "location", "CityChoose")
                    UpEventUtils.reportLocationUpEvent()
                }
                // Location is refreshed whether or not permission was granted; only the event
                // reporting above depends on the grant.
                CityLocator.refreshLocation(activity)
            }
        }
    }

    override fun onFailure(e: Exception) {
        e.localizedMessage
        (target as () -> Unit).invoke()
    }

    override fun onComplete(task: Task<Any?>) {
        (target as Notifier.Callback).onReady()
    }
}
