/*
 * Adapts a no-argument action into a view click handler, ignoring the view.
 */
package app.home

import android.view.View

class ClickDelegate(private val onClick: () -> Unit) : (View) -> Unit {
    override fun invoke(p1: View) {
        onClick()
    }
}
