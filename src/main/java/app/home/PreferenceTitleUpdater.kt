/*
 * Sets the preference screen's toolbar right-hand text to a follow or following label. It checks
 * the category on an IO thread, then on the main thread shows the label, attaches the click
 * listener and may open a follow guide dialog. The dialog opens only for an unfollowed category
 * whose MMKV flag has_show_preference_follow_dialog is false or cannot be read.
 */
package app.home

import android.view.View
import app.dialog.PreferenceFollowGuideDialogFragment
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreferenceTitleUpdater(
    private val activity: PreferenceActivity
) {

    suspend fun setTitleRightText() {
        // isPreferred runs on Dispatchers.IO, while the view changes below must run on
        // Dispatchers.Main.
        val hasFollowed = withContext(Dispatchers.IO) {
            activity.getViewModel().isPreferred(activity.category)
        }
        withContext(Dispatchers.Main) {
            val followText = if (hasFollowed) {
                R.string.App_Following
            } else {
                R.string.App_Common_Follow
            }
            val clickListener = activity.helper.value
            activity.mToolbarBinding.run {
                actionRightTextMenu.visibility = View.VISIBLE
                actionRightTextMenu.setText(followText)
                actionRightTextMenu.setOnClickListener(clickListener)
            }

            // The follow guide is only offered while the category is not followed yet
            val hasShowFollowGuide = if (hasFollowed) {
                true
            } else {
                // If reading MMKV fails, the guide counts as not yet shown, so the dialog still
                // opens.
                try {
                    MMKV.defaultMMKV()
                        .decodeBool("has_show_preference_follow_dialog", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
            }
            if (!hasShowFollowGuide) {
                val dialog = PreferenceFollowGuideDialogFragment()
                dialog.show(activity.supportFragmentManager)
            }
        }
    }
}
