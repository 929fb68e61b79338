// Stand-in for FloatingX 2.x (io.github.petterpx:floatingx, not served here): told of the touches on the window.
package com.petterp.floatingx.listener

import android.view.MotionEvent

interface IFxTouchListener {
    fun onTouch(event: MotionEvent) {}
}
