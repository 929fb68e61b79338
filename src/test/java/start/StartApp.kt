package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import newsserver.NewsServer
import org.junit.Test
import org.junit.runners.model.FrameworkMethod
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/**
 * The app's start in its host here (README: `mvn -B test -Dtest=StartApp`): the news server
 * stand-in on a free local port, the manifest's launcher activity with the real NewsApplication,
 * then each activity that the app starts in turn. A PNG of each screen goes to target/screens/
 * and the texts on it are printed. Not named *Test, so the normal test run leaves it out.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /** The setting that points the app's API client at a server (network.NewsApiClient). */
    private val BASE_URL_PROPERTY = "localnews.api.base_url"

    /** The text a user taps on a screen that waits for a choice (the first-run guide: the city is right). */
    private val USER_CHOICES = mapOf("NewGuideLocationActivity" to "OK")

    @Test
    fun start() {
        val server = NewsServer()
        System.setProperty(BASE_URL_PROPERTY, server.start())
        println("News server stand-in: ${server.baseUrl}")
        val app = RuntimeEnvironment.getApplication()
        // The host's network has no capabilities by default; a device on line has INTERNET.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val dir = File("target/screens").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 0
        try {
            while (intent != null && step < 6) {
                step++
                val name = intent.component!!.className
                println("== $step. $name")
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(name) as Class<out Activity>
                val controller = Robolectric.buildActivity(type, intent).setup()
                settle()
                val activity = controller.get()
                shoot(activity, File(dir, "$step-${type.simpleName}.png"))
                texts(activity.window.decorView).forEach { println("   $it") }
                intent = shadowOf(activity).nextStartedActivity
                // The user's choice on a screen that waits for one: the guide's city is confirmed.
                val tap = USER_CHOICES[type.simpleName]
                if (intent == null && tap != null) {
                    println("   tap: $tap")
                    find(activity.window.decorView, tap)!!.performClick()
                    settle()
                    intent = shadowOf(activity).nextStartedActivity
                }
                if (intent?.component == null) intent = null
            }
        } finally {
            server.shutdown()
            System.clearProperty(BASE_URL_PROPERTY)
        }
    }

    /**
     * Lets the app's timers run and its background calls answer: 8 s of the main looper's time,
     * and as much real time for the waits that run off the main thread (the splash's ad wait).
     */
    private fun settle() {
        repeat(16) {
            Thread.sleep(500)
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        }
    }

    private fun shoot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screen: ${file.path}")
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView -> view.takeIf { it.text?.toString()?.trim() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * Robolectric as a device starts the app: the manifest's content providers (androidx.startup's,
 * which sets up WorkManager) are created before NewsApplication.onCreate, and activities get
 * activity contexts, with a display. Robolectric has the switches but leaves them off.
 */
class StartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        System.setProperty("robolectric.createActivityContexts", "true")
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
