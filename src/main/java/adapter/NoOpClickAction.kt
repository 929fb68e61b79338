/*
 * Shared click listener that does nothing when tapped.
 */
package adapter

import android.view.View

internal object NoOpClickAction : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
