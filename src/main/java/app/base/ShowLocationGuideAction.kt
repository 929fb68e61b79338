/*
 * A no-argument callback that asks the activity to show its location guide.
 */
package app.base

import kotlin.jvm.internal.Lambda

class ShowLocationGuideAction(private val activity: com.telrenia.android.localnews.ui.MainActivity) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        activity.showLocationGuide()
    }
}
