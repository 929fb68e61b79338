/*
 * Sends the given user type to the server as the "user_type" parameter through ApiServiceHolder
 * and, when the call completes, clears the "key_from_e_user_type" entry from the default MMKV
 * store and hands the returned user to UserCenter. The class is itself a suspending function of a
 * CoroutineScope, so it can be passed straight to a coroutine builder, and invoke just runs run().
 */
package app.deeplink

import app.api.ApiServiceHolder
import app.api.UserCenter
import request.FlowConfig
import request.CancellationFilter
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException

class ComplianceDisplayCoroutine(private val compliant: Boolean, val userType:Int) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val service = ApiServiceHolder
        val flow = service.requestFlow {
            val params = HashMap<String, Int>()
            params["user_type"] = userType
            updateUserType(params)
        }
        // The FlowConfig filter counts only java.util.concurrent.CancellationException as a
        // cancellation.
        service.execute(flow, FlowConfig(true, object : CancellationFilter {
            override fun isCancellation(e: Throwable): Boolean {
                return e is CancellationException
            }
        }), {
            it.message
        }) {
        try {
            MMKV.defaultMMKV().removeValueForKey("key_from_e_user_type")
        } catch (e:Exception){
            e.toString()
        }
        try {
            if (it != null) {
                it.toString()
                it.user?.userType
            }
        } catch (e:Throwable){
            e.printStackTrace()
        }
            // The location is synced before the user record is updated, and both are skipped when
            // the result is null.
            if (it != null) {
                UserCenter.syncUserLocation(it.user)
                UserCenter.updateUser(it.user)
            }
        }
    }

}
