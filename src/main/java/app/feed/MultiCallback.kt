/*
 * Implements three unrelated callbacks on one object, and each casts owner to the single screen
 * type it serves. They supply tab titles for CouponFragment's category pager, handle
 * pull-to-refresh for FavorNewsActivity and receive the result of the auto-start guide's settings
 * launch. Calling a method on an owner of another type throws ClassCastException.
 */
package app.feed

import android.app.ActivityManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.utils.LifecycleScopes
import com.telrenia.android.localnews.ui.home.coupon.CouponFragment
import com.telrenia.android.localnews.ui.me.favor.FavorNewsActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity

class MultiCallback(val owner: Any) : TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {

        val fragment = owner as CouponFragment
        // 实现 TabLayout 各个标签联动
        tab.setText(fragment.categories.get(position).name)
    }

    override fun onRefresh() {
        val activity = owner as FavorNewsActivity
        activity.binding.swipeRefresh.isRefreshing = true
        // The loader is reset before loadData(true), so paging state and the reload restart
        // together.
        activity.listLoader?.resetState()
        activity.getViewModel().loadData(true)
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as OppoAutoStartGuideActivity
        LifecycleScopes.handle(activity)
        val am = activity.getSystemService("activity") as ActivityManager
        try {
            // A failure to kill the settings process is only printed and is never rethrown.
            am.killBackgroundProcesses("com.android.settings")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
