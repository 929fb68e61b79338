package analytics

import android.content.Context
import android.telephony.TelephonyManager
import com.google.gson.JsonObject

/** Device facts added to analytics bodies. */
object DeviceInfo {
    /** Adds the network operator's mcc and mnc, when the device has one. */
    @JvmStatic
    fun fillMccMnc(context: Context?, json: JsonObject) {
        val manager = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return
        val operator = manager.networkOperator ?: return
        if (operator.length >= 5) {
            json.addProperty("mcc", operator.substring(0, 3))
            json.addProperty("mnc", operator.substring(3))
        }
    }
}
