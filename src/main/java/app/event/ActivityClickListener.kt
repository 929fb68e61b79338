/*
 * Dispatches clicks by kind, which is fixed at construction and decides how target is cast and
 * which action runs. A target whose type does not match kind throws ClassCastException on click.
 */
package app.event

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity
import com.tencent.mmkv.MMKV

class ActivityClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> { val t = target as (View) -> Unit
                t(view); return }
            1 -> { val t = target as HotNewsActivity
                // Throws if the tag is missing or not a Boolean. True reloads the top news, and
                // false opens the wireless settings.
                val isSetting = view.tag as Boolean
                if (isSetting) {
                    t.emptyStateView?.visibility = View.GONE
                    t.viewModel.loadTopNews(0)
                } else {
                    t.guideShown = true
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // The resolve check avoids ActivityNotFoundException on devices that have no
                    // settings screen for this intent.
                    if (intent.resolveActivity(t.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        t.startActivity(intent)
                    }
                }; return }
            else -> { val t = target as PermissionManagerActivity
                t.binding.permissionFullScreenNotice.isChecked = false
                try {
                    MMKV.defaultMMKV().encode("switch_full_screen_notice", false)
                } catch (e: Exception) {
                    e.toString()
                }; return }
        }
    }
}
