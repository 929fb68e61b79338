/*
 * Runs the activity's image load and then refreshes its picture list, in that order.
 */
package app.selectpic

import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity

class LoadDataCoroutine(private val activity: SelectPicActivity) {

    suspend operator fun invoke() {
        activity.loadImage()
        activity.refreshPicList()
    }

}
