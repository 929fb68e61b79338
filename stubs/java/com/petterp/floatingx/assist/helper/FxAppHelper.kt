// Stand-in for FloatingX 2.x (io.github.petterpx:floatingx, not served here): the settings of an
// app-wide floating window and their builder, with only the setters this app calls.
package com.petterp.floatingx.assist.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.listener.IFxTouchListener
import com.petterp.floatingx.listener.IFxViewLifecycle

class FxAppHelper(
    val tag: String,
    val context: Application,
    val layoutId: Int,
    val gravity: FxGravity,
    val offsetX: Float,
    val offsetY: Float,
    private val blackFilterList: List<Class<*>>,
    private val whiteInsertList: List<Class<*>>,
    private val isAllInstall: Boolean,
    val viewLifecycles: List<IFxViewLifecycle>,
    val touchListener: IFxTouchListener?,
) {
    fun isCanInstall(act: Activity): Boolean =
        (isAllInstall && !blackFilterList.contains(act.javaClass)) ||
            (!isAllInstall && whiteInsertList.contains(act.javaClass))

    class Builder {
        private var tag = "FX_DEFAULT_TAG"
        private var context: Application? = null
        private var layoutId = 0
        private var gravity = FxGravity.DEFAULT
        private var offsetX = 0f
        private var offsetY = 0f
        private val black = mutableListOf<Class<*>>()
        private val white = mutableListOf<Class<*>>()
        private var allInstall = true
        private val lifecycles = mutableListOf<IFxViewLifecycle>()
        private var touchListener: IFxTouchListener? = null

        fun setContext(context: Context) = apply { this.context = context.applicationContext as Application }
        fun setTag(tag: String) = apply { this.tag = tag }
        fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }
        fun setGravity(gravity: FxGravity) = apply { this.gravity = gravity }
        fun setOffsetXY(x: Float, y: Float) = apply { offsetX = x; offsetY = y }
        fun setEnableAllInstall(isEnable: Boolean) = apply { allInstall = isEnable }
        fun addInstallWhiteClass(cls: List<Class<out Activity>>) = apply { white.addAll(cls) }
        fun addInstallBlackClass(cls: List<Class<out Activity>>) = apply { black.addAll(cls) }
        fun addViewLifecycle(listener: IFxViewLifecycle) = apply { lifecycles.add(listener) }
        fun setTouchListener(listener: IFxTouchListener) = apply { touchListener = listener }

        fun build(): FxAppHelper {
            val app = checkNotNull(context) { "context == null, call setContext(context)" }
            return FxAppHelper(tag, app, layoutId, gravity, offsetX, offsetY, black, white, allInstall, lifecycles, touchListener)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
