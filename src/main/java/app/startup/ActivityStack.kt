package app.startup

import android.app.Activity
import java.lang.ref.WeakReference

/** The start's screens (the first-run guide) that the main screen finishes when the user goes back. */
class ActivityStack {
    val activities = ArrayList<WeakReference<Activity>>()

    fun addActivity(activity: WeakReference<out Activity>) {
        @Suppress("UNCHECKED_CAST")
        activities.add(activity as WeakReference<Activity>)
    }

    companion object {
        @get:JvmName("current")
        @set:JvmName("current")
        var instance: ActivityStack? = null

        @JvmStatic
        fun getInstance(): ActivityStack = instance ?: ActivityStack().also { instance = it }
    }
}
