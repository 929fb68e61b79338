/*
 * A boolean callback: on false it calls the activity's isCurrentListAtTop, on true nothing.
 */
package app.base

import kotlin.jvm.internal.Lambda

class DialogDismissHandler(private val activity: com.telrenia.android.localnews.ui.MainActivity) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        if (!p1) {
            activity.isCurrentListAtTop()
        }
    }
}
