/*
 * Returns the device's AdServices SDK extension version. Callers must be on API 30 or higher.
 */
package sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
object ExtensionVersionHelper {
    fun getVersion(): Int {
        val extension = SdkExtensions.AD_SERVICES
        return SdkExtensions.getExtensionVersion(extension)
    }
}
