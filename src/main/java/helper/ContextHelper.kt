package helper

import android.content.Context

object ContextHelper {
    /** The application context, for calls that outlive the caller. */
    @JvmStatic
    fun wrap(context: Context): Context = context.applicationContext ?: context
}
