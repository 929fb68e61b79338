/*
 * Wraps the activity's showLocationGuide call as a no-argument function for callers.
 */
package app.base

import kotlin.jvm.internal.Lambda

class ShowLocationGuideLambda(private val activity: com.telrenia.android.localnews.ui.MainActivity) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        activity.showLocationGuide()
    }
}
