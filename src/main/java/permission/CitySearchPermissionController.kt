package permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.home.CitySearchFragment
import location.CityLocator

/** Back from the app's settings: once fine location is granted, locates again and sends the guide event. */
class CitySearchPermissionController(private val fragment: CitySearchFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activity = fragment.activity ?: return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            CityLocator.refreshLocationForced(activity)
            fragment.sendLocationGuideEvent()
        }
    }
}
