/*
 * Answers connectivity questions from the capabilities of the active network, which each check
 * fetches afresh from ConnectivityManager; the four alias checks all return the same internet
 * test.
 */
package app.deeplink

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The device's connection state. */
object NetworkUtils {
    private fun capabilities(context: Context?): NetworkCapabilities? {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        // A null context or missing manager gives null here, and every check reads null as no
        // connection.
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic
    fun isAvailable(context: Context?) = isNetworkAvailable(context)

    @JvmStatic
    fun hasNetwork(context: Context?) = isNetworkAvailable(context)

    @JvmStatic
    fun isConnected(context: Context?) = isNetworkAvailable(context)

    @JvmStatic
    fun isNetworkConnected(context: Context?) = isNetworkAvailable(context)

    /** 0 without a connection, 1 on a mobile or other network, 2 on Wi-Fi. */
    @JvmStatic
    fun getNetworkType(context: Context?): Int {
        val caps = capabilities(context) ?: return 0
        // Any transport other than Wi-Fi, such as cellular or Ethernet, gives 1; the internet
        // capability is not tested for this value.
        return if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) 2 else 1
    }
}
