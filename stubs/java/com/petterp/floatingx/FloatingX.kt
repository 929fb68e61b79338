// Stand-in for FloatingX 2.x (io.github.petterpx:floatingx, not served here): the app-wide floating
// window, with only the members this app calls. An installed window is added to the content view of
// each allowed activity while it is resumed and removed when it pauses or the window is cancelled.
package com.petterp.floatingx

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.FxAppHelper
import com.petterp.floatingx.listener.control.IFxAppControl

object FloatingX {
    private val fxs = HashMap<String, IFxAppControl>()

    /** Installs the window under the helper's tag; a window already under that tag is cancelled first. */
    @JvmStatic
    fun install(helper: FxAppHelper): IFxAppControl {
        fxs[helper.tag]?.cancel()
        val control = AppControl(helper)
        fxs[helper.tag] = control
        helper.context.registerActivityLifecycleCallbacks(control)
        return control
    }

    @JvmStatic
    fun controlOrNull(tag: String): IFxAppControl? = fxs[tag]

    @JvmStatic
    fun isInstalled(tag: String): Boolean = fxs[tag] != null

    private class AppControl(private val helper: FxAppHelper) : IFxAppControl,
        Application.ActivityLifecycleCallbacks {
        private var view: View? = null
        private var shown = false

        override fun getView(): View? = view

        override fun isShow(): Boolean = shown && view?.parent != null

        override fun show(activity: Activity) {
            shown = true
            if (helper.isCanInstall(activity)) attach(activity)
        }

        override fun hide() {
            shown = false
            detach()
        }

        override fun cancel() {
            hide()
            helper.context.unregisterActivityLifecycleCallbacks(this)
            if (fxs[helper.tag] === this) fxs.remove(helper.tag)
            view?.let { v -> helper.viewLifecycles.forEach { it.detached(v) } }
            view = null
        }

        private fun attach(activity: Activity) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val v = view ?: LayoutInflater.from(activity.applicationContext)
                .inflate(helper.layoutId, content, false).also { created ->
                    view = created
                    created.translationX = helper.offsetX
                    created.translationY = helper.offsetY
                    created.setOnTouchListener(DragListener(helper))
                    helper.viewLifecycles.forEach { it.initView(created) }
                }
            if (v.parent === content) return
            (v.parent as? ViewGroup)?.removeView(v)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, helper.gravity.value
            )
            content.addView(v, params)
            helper.viewLifecycles.forEach { it.attach(v) }
        }

        private fun detach() {
            val v = view ?: return
            (v.parent as? ViewGroup)?.removeView(v)
        }

        override fun onActivityResumed(activity: Activity) {
            if (shown && helper.isCanInstall(activity)) attach(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            if (view?.rootView === activity.window?.decorView) detach()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Moves the window with the finger, within the parent less the border margin. */
    private class DragListener(private val helper: FxAppHelper) : View.OnTouchListener {
        private var lastX = 0f
        private var lastY = 0f

        /**
         * Unlike FloatingX, which keeps the window inside the screen and can snap it to an edge,
         * this stub adds each move's finger delta to the translation with no bound; returning
         * false also hands every touch on to the view.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            helper.touchListener?.onTouch(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> { lastX = event.rawX; lastY = event.rawY }
                MotionEvent.ACTION_MOVE -> {
                    v.translationX += event.rawX - lastX
                    v.translationY += event.rawY - lastY
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }
            return false
        }
    }
}
