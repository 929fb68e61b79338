/*
 * Keeps a fragment's list free of notification hint items once notifications are enabled. The
 * constructor wires three triggers into removeHintNotices: a return from the settings screen
 * opened by openNotificationSettings, each resume of the fragment, and a DetailNoticeHideEvent on
 * the event bus. The resume observer also reports changes in the permission through
 * onNotificationsChanged. The manager must be built before the fragment is STARTED, because init
 * calls registerForActivityResult, which AndroidX rejects after that point.
 */
package com.telrenia.android.localnews.notice

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.notify.NotificationHelper
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ParagraphModel
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers

/**
 * With a null fragment nothing is registered, and both public methods return without doing
 * anything.
 */
class NoticeManager<T>(
    val fragment: Fragment?,
    val adapter: ListAdapter<T, RecyclerView.ViewHolder>?,
    from: String,
    onNotificationsChanged: (() -> Unit)? = null
) {

    /**
     * Stays null when there is no fragment, and openNotificationSettings then returns early.
     */
    private var intentLauncher: ActivityResultLauncher<Intent>? = null

    init {
        intentLauncher = fragment?.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Back from the notification settings: once they are on, the channels are made and
            // the hint items leave the list.
            val context = fragment.context ?: return@registerForActivityResult
            if ((context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
                NotificationHelper.createNotificationChannels(context)
                removeHintNotices()
            }
        }
        fragment?.lifecycle?.addObserver(object : LifecycleEventObserver {

            // Notification permission state seen on the previous resume
            var prevState: Boolean? = null

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    val context = fragment.context ?: return

                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val areNotificationsEnabled = notificationManager.areNotificationsEnabled()

                    if (areNotificationsEnabled) {
                        removeHintNotices()
                    }

                    // prevState is null on the first resume, so the callback fires only on later
                    // resumes where the state flipped. For example, a resume with false followed
                    // by a resume with true invokes it once.
                    prevState?.let {
                        if (areNotificationsEnabled != it) {
                            onNotificationsChanged?.invoke()
                        }
                    }

                    prevState = areNotificationsEnabled
                }
            }

        })

        // Observation is bound to the host activity. It is set up only if the fragment is already
        // attached and the bus holder is present.
        fragment?.activity?.let { activity ->
            EventBusHolder.instance.get()?.observeEvent<DetailNoticeHideEvent>(
                activity,
                DetailNoticeHideEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) {
                removeHintNotices()
            }
        }
    }

    fun removeHintNotices() {
        if (fragment == null || adapter == null) {
            return
        }
        // A detached fragment is left alone, for example when an event arrives after the fragment
        // was removed.
        if (fragment.isAdded.not()) {
            return
        }

        if (adapter.itemCount > 0) {
            // filterNot builds a new list, so submitList receives an instance distinct from
            // currentList and diffs it. With 5 items of which 2 are hints, 3 items are submitted.
            val notices = ArrayList(adapter.currentList)
            val removed = notices.filterNot {
                it is NewsModel.HintNoticeItem || it is ParagraphModel.RecommendNewsNotice
            }
            // Equal sizes mean no hint items were found, so no diff is started.
            if (notices.size != removed.size) {
                adapter.submitList(removed)
            }
        }
    }

    fun openNotificationSettings() {
        val activity = fragment?.activity ?: return
        val intentLauncher = intentLauncher ?: return
        // The tracker flag is raised just before the settings screen takes the foreground.
        ActivityLifecycleTracker.skipNextStop = true

        val intent: Intent
        // Both branches use the same action. From O onward the package goes in the platform extra;
        // below O it goes in the app_package and app_uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
        } else {
            intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
        }
        // The result arrives in the callback registered in init, which checks the permission
        // again.
        intentLauncher.launch(intent)
    }

}
