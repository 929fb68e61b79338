/*
 * Routes view clicks to one of several screens chosen by the integer kind, casting target to the
 * type that kind expects. Kind 0 closes the coupon screen's activity. Kind 1 either retries
 * loading or opens wireless settings for LocalNewsFragment. Kind 2 clears the search keyword, and
 * kind 3 closes city search. Any other value runs the auto-start permission flow. If target's type
 * does not match its kind, the cast throws ClassCastException.
 */
package app.feed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.foryou.LocalNewsFragment
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.ui.home.coupon.CouponFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as CouponFragment
                fragment.requireActivity().finish()
            }

            1 -> {
                val fragment = target as LocalNewsFragment
                // The clicked view's tag must hold a non-null Boolean. True retries the first
                // request and hides the empty view. False sends the user to wireless settings.
                if (view.tag as Boolean) {
                    val emptyView = fragment.emptyView
                    if (emptyView != null) {
                        emptyView?.visibility = View.GONE
                    }
                    fragment.requestData(0)
                } else {
                    fragment.ready = true
                    val context = fragment.requireContext()
                    val intent = Intent("android.settings.WIRELESS_SETTINGS")
                    // resolveActivity skips the launch on devices with no handler for this action,
                    // where startActivity would throw ActivityNotFoundException.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }

            2 -> {
                val fragment = target as SearchActivity
                // Clearing happens only while ivSearch is selected. Both the edit text and the
                // view model keyword are reset to empty so they stay in step.
                if (fragment.binding.ivSearch.isSelected) {
                    fragment.binding.etKey.setText("")
                    fragment.viewModel.updateKeyword("")
                }
            }

            3 -> {
                val fragment = target as CitySearchActivity
                fragment.finish()
            }

            else -> {
                val fragment = target as OppoAutoStartGuideActivity
                // isFastClick drops rapid repeat taps, so the event is logged and settings are
                // opened at most once per burst.
                if (!ViewUtils.isFastClick()) {
                    UpEventUtils.logBehaviorParamsEvent(
                        "AutoStart_Permission_Gotit_Click",
                        "location", fragment.from,
                        "Brand", fragment.brand,
                        "SysVersion", Build.VERSION.RELEASE
                    )
                    try {
                        // The tracker flag is raised right before settings are launched, in both
                        // the normal path and the fallback path.
                        ActivityLifecycleTracker.skipNextStop=true
                        val launcher = fragment.permissionLauncher
                        // With no permission launcher, nothing is launched, but the activity still
                        // finishes below.
                        if (launcher != null) {
                            val intent = Intent()
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                            // The package URI points the app-details screen at this activity's own
                            // package.
                            intent.data = Uri.fromParts("package", fragment.packageName, null)
                            launcher.launch(intent)
                        }
                    } catch (e: Exception) {
                        // If building or launching the app-details intent throws, the general
                        // settings screen is launched through the same launcher instead.
                        ActivityLifecycleTracker.skipNextStop=true
                        val launcher = fragment.permissionLauncher
                        if (launcher != null) {
                            launcher.launch(Intent("android.settings.SETTINGS"))
                        }
                    }
                    // The guide closes after any launch attempt, but never when the click was
                    // filtered as too fast.
                    fragment.finish()
                }
            }
        }
    }
}
