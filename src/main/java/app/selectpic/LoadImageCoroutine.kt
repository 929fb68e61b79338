/*
 * Wraps one call to the activity's loadImage and returns its result; the obj argument is not used.
 */
package app.selectpic

import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity

class LoadImageCoroutine(private val activity: SelectPicActivity) {

    // Continues the activity's image loading
    suspend fun invokeSuspend(obj: Any?): Any? {
        return activity.loadImage()
    }
}
