package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import vf.c_2
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks the user for the added runtime permissions from an activity and hands the answer to a
 * callback: b with the granted ones, a with the denied ones. Permissions held already are
 * answered at once, without asking.
 */
class PermissionRequester(private val context: Context) {
    private val permissions = ArrayList<String>()

    fun addPermissions(vararg names: String) {
        permissions.addAll(names)
    }

    fun setCallback(callback: c_2) {
        val asked = ArrayList(permissions)
        if (isGranted(context, *asked.toTypedArray())) {
            callback.b(asked, true)
            return
        }
        val activity = context as? ComponentActivity ?: return
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_requester_" + nextKey.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val granted = asked.filter { result[it] == true || isGranted(activity, it) }
            val denied = asked - granted.toSet()
            if (granted.isNotEmpty()) {
                callback.b(granted, denied.isEmpty())
            }
            if (denied.isNotEmpty()) {
                callback.a(denied, denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
            }
        }
        launcher.launch(asked.toTypedArray())
    }

    companion object {
        private val nextKey = AtomicInteger()

        fun isGranted(context: Context, vararg names: String): Boolean = names.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
