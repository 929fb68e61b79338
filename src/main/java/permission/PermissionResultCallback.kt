package permission

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import location.CityLocator

/** The location permission's answer: once granted, the city is located again. */
class PermissionResultCallback(private val activity: Activity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) CityLocator.refreshLocation(activity)
    }
}
