package activitystack

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** The app's live activities, oldest first, and the observers told when it comes to the front or leaves. */
object ActivityStack {
    lateinit var application: Application
    var manager: ActivityStackManager? = null
    val observers = ArrayList<Observer>()

    interface Observer {
        fun onForeground(activity: Activity)
        fun onBackground(activity: Activity)
    }

    fun addObserver(observer: Observer) {
        if (!observers.contains(observer)) observers.add(observer)
    }

    val topActivity: Activity? get() = manager?.activities?.lastOrNull()?.get()
}

/** Holds the activity list that its callbacks keep. */
class ActivityStackManager {
    var application: Application? = null
    var callbacks: ActivityStackCallbacks? = null
    val activities = ArrayList<WeakReference<Activity>>()
}

/** Keeps [ActivityStack]'s list and tells its observers when the first activity starts and the last stops. */
class ActivityStackCallbacks : Application.ActivityLifecycleCallbacks {
    private var started = 0

    private fun list() = ActivityStack.manager?.activities

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        list()?.add(WeakReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) ActivityStack.observers.forEach { it.onForeground(activity) }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) ActivityStack.observers.forEach { it.onBackground(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        list()?.removeAll { it.get() == null || it.get() === activity }
    }
}
