// Stand-in for FloatingX 2.x (io.github.petterpx:floatingx, not served here): the window view's lifecycle.
package com.petterp.floatingx.listener

import android.view.View

interface IFxViewLifecycle {
    /** The window's view was inflated. */
    fun initView(view: View) {}

    /** The view was added to an activity. */
    fun attach(view: View) {}

    /** The window was cancelled. */
    fun detached(view: View) {}
}
