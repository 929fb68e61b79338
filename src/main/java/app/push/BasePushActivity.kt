/*
 * Shows a push card in a top-pinned, non-modal window and, when isFullScreen is true, wakes the
 * screen and shows over the lock screen. onCreate sets up the window and close listeners, then
 * sends the launch intent through onNewIntent, which is the same path later intents take. On that
 * path the subclass reads the intent, the layout is rebuilt, and the subclass fills the content
 * and calls back to start the enter animation. Both animations act only on cardView, and
 * animateOut calls finishActivity when its animation ends.
 */
package app.push

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import eventbus.EventBus
import eventbus.EventBusHolder
import app.locale.LocaleManager
import com.telrenia.android.localnews.core.eventbus.ClosePushActivityEvent
import com.telrenia.android.localnews.ui.push.ClosePushActivityReceiver
import com.telrenia.android.localnews.widget.CustomCardView
import kotlinx.coroutines.Dispatchers

abstract class BasePushActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    open fun isFullScreen(): Boolean {
        return true
    }

    abstract fun getLayoutRes(): Int
    abstract fun initContent(block: () -> Unit)
    abstract fun handleIntent(intent: Intent?)

    /**
     * While this is null, neither animation runs, so animateOut also never reaches finishActivity.
     */
    var cardView: CustomCardView? = null
    val closeReceiver = ClosePushActivityReceiver()
    var screenWidth = 0
    var screenHeight = 0

    /**
     * Final, so every push activity resolves resources through the context wrapped by
     * LocaleManager.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            val context = LocaleManager.wrapContext(newBase)
            super.attachBaseContext(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        if (isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels
        super.onCreate(savedInstanceState)
        // Has to come before setContentView, which first runs inside onNewIntent on the next line;
        // Android rejects window features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        onNewIntent(intent)

        // The handler runs on the main thread and finishes this activity unless the event carries
        // both this exact class name and the same hard-coded appId.
        val eventBus: EventBus? = EventBusHolder.instance.value
        eventBus?.observeEvent(
            this,
            ClosePushActivityEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: ClosePushActivityEvent ->
            if (event.name != javaClass.name) {
                finish()
            } else if (event.appId != "com.telrenia.android.localnews.br") {
                finish()
            }
        }

        // This is the same action this method broadcasts at its end; the receiver is exported, and
        // onDestroy unregisters it.
        val filter = IntentFilter("com.news.base.push.close")
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(closeReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(closeReceiver, filter)
        }

        // Demande aux autres fenêtres de push de se fermer
        val intent = Intent("com.news.base.push.close")
        // closeReceiver is already registered for this action, so the broadcast also reaches this
        // activity's own receiver, carrying its own class name and appId.
        intent.putExtra("name", javaClass.name)
        intent.putExtra("appId", "com.telrenia.android.localnews.br")
        sendBroadcast(intent)
    }

    final override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(closeReceiver)
    }

    /**
     * Also called from onCreate with the launch intent; handleIntent runs first so a subclass can
     * pick its layout from the intent.
     */
    final override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)

        val params = window.attributes
        // Top gravity, full width and wrap-content height make the window a banner;
        // FLAG_NOT_TOUCH_MODAL passes touches outside it to windows behind.
        params.gravity = Gravity.TOP

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setAttributes(params)
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

        // The content is rebuilt on every intent, so views the subclass found in an earlier pass
        // are detached.
        setContentView(getLayoutRes())
        initContent {
            cardView?.apply {
                visibility = View.VISIBLE

                // Starts one card height above its place, e.g. a 300 px card begins 300 px higher,
                // while fading from 0 to 1.
                val translateAnimation = TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f
                )

                val alphaAnimation = AlphaAnimation(0f, 1f)

                // The set's 300 ms duration applies to both children, and fillAfter keeps the end
                // state.
                val animationSet = AnimationSet(true).apply {
                    fillAfter = true
                    duration = 300
                    addAnimation(translateAnimation)
                    addAnimation(alphaAnimation)
                }

                animation = animationSet
                startAnimation(animationSet)
            }
        }
    }

    /**
     * Ferme la page avec une animation.
     * @param clickEnum 1 : vers la gauche, 2 : vers la droite, sinon : vers le haut.
     */
    fun animateOut(clickEnum: Int) {
        if (isFinishing || isDestroyed) return

        cardView?.apply {
            visibility = View.INVISIBLE

            // Offsets are fractions of the card's own size, e.g. with 1, a 1000 px wide card ends
            // 1000 px left of its place while fading out.
            val moveAnimation: Animation = when (clickEnum) {
                1 -> TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f
                )
                2 -> TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f
                )
                else -> TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, -1f
                )
            }

            val animationSet = AnimationSet(true).apply {
                fillAfter = true
                duration = 300
                addAnimation(AlphaAnimation(1f, 0f))
                addAnimation(moveAnimation)

                // Finishing waits for the exit animation to end, via the overridable
                // finishActivity.
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) { finishActivity() }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
            animation = animationSet
            startAnimation(animationSet)
        }
    }

    fun dismissKeyguard() {
        try {
            // requestDismissKeyguard exists only from API 26, so older versions do nothing.
            if (Build.VERSION.SDK_INT < 26) return
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    open fun finishActivity() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // ne rien faire
    }
}
