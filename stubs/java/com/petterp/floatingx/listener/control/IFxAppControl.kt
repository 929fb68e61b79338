// Stand-in for FloatingX 2.x (io.github.petterpx:floatingx, not served here): the control of an installed window.
package com.petterp.floatingx.listener.control

import android.app.Activity
import android.view.View

interface IFxAppControl {
    fun getView(): View?
    fun isShow(): Boolean
    fun show(activity: Activity)
    fun hide()
    fun cancel()
}
