package app.deeplink

import android.util.Log
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView

/** The app's store page, and a less eager swipe for the home pager. */
object AppStoreHelper {
    private const val PLAY_PACKAGE = "com.android.vending"

    /** Opens the package's page in the Play Store app, or on the web when the store is missing. */
    @JvmStatic
    fun buildMarketIntent(context: Context, packageName: String): Intent {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            .setPackage(PLAY_PACKAGE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return if (market.resolveActivity(context.packageManager) != null) market
        else Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @JvmStatic
    fun openAppStorePage(context: Context, packageName: String) {
        try {
            context.startActivity(buildMarketIntent(context, packageName))
        } catch (e: ActivityNotFoundException) {
            Log.w("AppStoreHelper", e)
        }
    }

    /** Doubles the list's touch slop, so a slightly diagonal scroll does not turn the pager. */
    @JvmStatic
    fun increaseTouchSlop(recyclerView: RecyclerView) {
        try {
            val field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            field.isAccessible = true
            field.setInt(recyclerView, field.getInt(recyclerView) * 2)
        } catch (e: Exception) {
            Log.w("AppStoreHelper", e)
        }
    }
}
