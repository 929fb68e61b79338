/*
 * Shows a guide overlay for sharing a post. showIfNeeded shows it only when the news item is a
 * post discussion and the MMKV flag is unset. show logs an event, sets that flag and dismisses the
 * dialog after 3.5 seconds. onStart places the content at the bottom or the top using the two
 * public fields, so they must be set before the dialog starts.
 */
package app.dialog

import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import databinding.GuideSharePostBinding
import app.deeplink.UpEventUtils
import app.deeplink.dp2px
import app.deeplink.setSingleClickListener
import com.blankj.utilcode.util.BarUtils
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GuideSharePostDialog : BaseDialogFragment<ViewBinding>() {
    // 根据需要调整margin底部的大小
    var bottomMargin = dp2px(35).toInt()

    // 对齐底部，还是顶部
    var alignBottom = true

    override fun createBinding(): ViewBinding {
        return GuideSharePostBinding.inflate(layoutInflater)
    }

    override fun initViews() {

    }

    override fun onStart() {
        super.onStart()
        (binding as GuideSharePostBinding?)?.apply {
            val lp = content.layoutParams as LinearLayout.LayoutParams
            if (alignBottom) {
                lp.gravity = Gravity.BOTTOM
                lp.bottomMargin = bottomMargin
            } else {
                // 对齐顶部 
                lp.gravity = Gravity.TOP
                try {
                    // In top mode bottomMargin doubles as the top offset, reduced by the status
                    // bar height; if that lookup throws, topMargin keeps its previous value.
                    lp.topMargin = bottomMargin - BarUtils.getStatusBarHeight()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            content.layoutParams = lp
        }
    }

    override fun setupListeners() {
        (binding as GuideSharePostBinding?)?.apply {
            // A tap anywhere on the root closes the guide before the timer does.
            root.setSingleClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun show(manager: FragmentManager) {
        UpEventUtils.json.logEvent2("Share_Post_Guide_Show")
        super.show(manager)
        try {
            // The flag is written right after show is requested, so a failed write only means the
            // guide can appear again later.
            MMKV.defaultMMKV().encode("key_show_guide_post_share", true)
        } catch (e: Exception) {
            e.toString()
        }
        // Auto-dismisses 3500 ms later; the delay runs in the fragment's lifecycleScope.
        lifecycleScope.launch {
            delay(3500)
            dismissAllowingStateLoss()
        }
    }

    fun showIfNeeded(news: News, manager: FragmentManager) {
        // A failed MMKV read counts as never shown, so the guide is shown rather than skipped.
        var needShow = news.isNewsPostDiscuss && !try {
            MMKV.defaultMMKV().decodeBool("key_show_guide_post_share", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (needShow) {
            show(manager)
        }
    }
}
