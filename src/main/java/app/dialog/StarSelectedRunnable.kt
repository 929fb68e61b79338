package app.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Runs after the stars up to the tapped one have popped in: the dialog switches its mode. */
class StarSelectedRunnable(private val dialog: RateDialog, private val star: Int) : Runnable {
    override fun run() {
        dialog.lifecycleScope.launch {
            RateStarUpdate(dialog, star).update()
        }
    }
}
