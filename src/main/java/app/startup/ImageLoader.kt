package app.startup

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** The app's image requests of a context, view or fragment, on Glide. */
typealias ImageRequests = RequestManager

typealias ImageRequestBuilder<T> = RequestBuilder<T>

/** Where the app loads its images from: Glide's request manager of the caller's host. */
object ImageLoader {
    @JvmStatic
    fun with(context: Context): ImageRequests = Glide.with(context)

    @JvmStatic
    fun with(activity: Activity): ImageRequests = Glide.with(activity)

    @JvmStatic
    fun with(view: View): ImageRequests = Glide.with(view)

    @JvmStatic
    fun with(fragment: Fragment): ImageRequests = Glide.with(fragment)

    @JvmStatic
    fun get(context: Context): ImageRequests = Glide.with(context)
}
