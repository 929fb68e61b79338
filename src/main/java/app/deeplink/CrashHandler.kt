/*
 * Keeps the app alive through a fixed set of crashes raised by the system, and reports the rest.
 * At construction it uses reflection to set a callback on the main thread's ActivityThread
 * handler. That callback is given a predicate built from isIgnoredException, which logs and
 * records any matching throwable to Crashlytics and answers true. Init then captures the current
 * default uncaught handler. uncaughtException exits the app on DeadSystemException or
 * OutOfMemoryError and forwards everything else to that captured handler.
 */
package app.deeplink

import android.os.DeadSystemException
import android.os.Handler
import android.os.Message
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.reflect.Method

class CrashHandler : Thread.UncaughtExceptionHandler {
    /**
     * Read once at the end of init, so it holds whichever handler was the default when this object
     * was built. Forwarding goes there.
     */
    val defaultHandler: Thread.UncaughtExceptionHandler?

    fun isIgnoredException(
        e: Throwable?,
        ignoredExceptionNames: Set<String>,
        ignoredExceptionMessages: Set<String>
    ): Boolean {
        // Walks the cause chain by recursion, matching on an exact simple class name or a
        // case-sensitive message substring at any level. A RuntimeException wrapping a
        // RemoteServiceException is therefore ignored through its cause, and a null throwable
        // never matches.
        if (e == null){
            return false
        }
        if (ignoredExceptionNames.contains(e.javaClass.simpleName)) {
            return true
        }
        val msg = e.message
        for (ignoredMessage in ignoredExceptionMessages) {
            if (msg != null && msg.contains(ignoredMessage, false)) {
                return true
            }
        }
        val cause = e.cause
        if (cause != null) {
            return isIgnoredException(cause, ignoredExceptionNames, ignoredExceptionMessages)
        }
        return false
    }

    init {
        val ignoredExceptionNames = setOf(
            "BadForegroundServiceNotificationException",
            "CannotPostForegroundServiceNotificationException",
            "ForegroundServiceDidNotStartInTimeException"
            ,"RemoteServiceException"
        )
        val ignoredExceptionMessages = setOf(
            "Bad notification(tag=",
            "Context.startForegroundService() did not then call Service.startForeground()",
            "com.onesignal.",
            "com.inmobi.media.",
            "Bad notification posted from"
        )
        val handler: (Throwable) -> Boolean = { e -> run {
            if (isIgnoredException(e, ignoredExceptionNames, ignoredExceptionMessages)) {
                val stackTrace = Log.getStackTraceString(e)
                Log.e("ColorUncaughtException", "hookHandleMessage: $stackTrace")
                FirebaseCrashlytics.getInstance().recordException(e)
                true
            } else {
                false
            }
        } }
        // Any reflection failure is caught and only logged, so construction still finishes and
        // defaultHandler is still captured.
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val hClass = Class.forName("android.app.ActivityThread\$H")
            val mH = activityThreadClass.getDeclaredField("mH")
            mH?.setAccessible(true)
            val currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread")
            val activityThread = currentActivityThread.invoke(null)
            val hObject = mH.get(activityThread)

            val mCallback = Handler::class.java.getDeclaredField("mCallback")
            val handleMessageMethod: Method = hClass.getMethod("handleMessage", Message::class.java)
            mCallback.setAccessible(true)
            // Handler consults mCallback before its own handleMessage, which is why the callback
            // is set on the existing H instance rather than replacing that instance.
            mCallback?.set(hObject, InvokeMethodHandler(hObject, handleMessageMethod, handler))
        } catch(e: Throwable) {
            e.printStackTrace()
            val stackTrace = Log.getStackTraceString(e)
            FirebaseCrashlytics.getInstance().log("hookHandleMessage exp -> $stackTrace")
        }
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    fun handleFatalException(e: Throwable): Boolean = run {

        val stackTrace = Log.getStackTraceString(e)
        if (e is DeadSystemException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            AppUtils.exitApp()
            return@run true
        }

        if (e is OutOfMemoryError) {
            val instance = Runtime.getRuntime()
            // Sizes are whole megabytes. With a 512 MB max, 300 MB total and 44 MB free, the log
            // reads cur_memory: 256M/512M.
            val maxMemory = instance.maxMemory() / (1024 * 1024)
            val memoryUsage = ((instance.totalMemory() - instance.freeMemory()) / (1024 * 1024)).let {
                "cur_memory: ${it}M/" + maxMemory + 'M'
            }
            FirebaseCrashlytics.getInstance().log(memoryUsage)

            FirebaseCrashlytics.getInstance().recordException(e)
            AppUtils.exitApp()
            return@run true
        }

        false
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        try {
            // Only the two fatal cases are consumed here. Any other throwable, including ones
            // isIgnoredException would match, goes to the previous handler, or nowhere if there
            // was none.
            if (!handleFatalException(ex)) {
                defaultHandler?.uncaughtException(thread, ex);
            }
        } catch(e: Exception) {
            e.printStackTrace();
        }

    }
}
