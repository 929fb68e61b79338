// Stand-in for FloatingX 2.x (io.github.petterpx:floatingx, not served here): where the window sits.
package com.petterp.floatingx.assist

import android.view.Gravity

enum class FxGravity(val value: Int) {
    DEFAULT(Gravity.START or Gravity.TOP),
    RIGHT_OR_TOP(Gravity.END or Gravity.TOP),
}
