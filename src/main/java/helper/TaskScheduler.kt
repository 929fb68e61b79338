package helper

import android.content.Context
import device.DeviceInfo

/** Runs work that needs the device's ids once they are known. */
object TaskScheduler {
    @JvmStatic
    fun schedule(context: Context, task: DeviceInfo.Callback) = DeviceInfo.fetch(context, task)
}
