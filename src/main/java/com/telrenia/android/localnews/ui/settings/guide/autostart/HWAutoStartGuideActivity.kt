/*
 * Guides the user to allow auto start, with the app name highlighted in the tip, and then sends
 * them to this app's system settings page. init registers the result launcher and builds the text,
 * setupViews logs the show event and wires the button, and onDestroy stops the animation. The
 * origin and brand come in as intent extras set by start and go into every analytics event.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import app.deeplink.ViewUtils
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.br.R
import app.event.BaseBindingActivity
import databinding.ActivityHwautoStartGuideBinding
import app.deeplink.UpEventUtils

class HWAutoStartGuideActivity : BaseBindingActivity<ViewBinding>() {
    /**
     * Stays empty when the launching intent has no such extra, so the events still get a value.
     */
    private var from: String = ""
    private var brand: String = ""

    private lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    override fun init() {
        // The Activity Result API needs this registration before the activity is started; the
        // callback runs once the user returns from settings, and a failure to end the process is
        // only printed.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Back from the settings page: the settings process is ended so the next visit
                // opens afresh.
                try {
                    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).killBackgroundProcesses("com.android.settings")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        setToolbarTitle(getString(R.string.App_AutoStart_Huawei_Permission))
        mToolbarBinding.actionRightMainMenu.isGone = true
        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra(INTENT_BRAND) ?: ""
        with(binding as ActivityHwautoStartGuideBinding) {
            val appName = getString(R.string.App_Name)
            // The tip is the second guide string, formatted with the app name, then a space, then
            // the third guide string.
            val string = getString(R.string.App_AutoStart_Huawei_GuideContent2, appName) + " " +
                    getString(R.string.App_AutoStart_Huawei_GuideContent3)
            val spanStr = SpannableString(string)
            val start = string.indexOf(appName)
            // highlight the app name inside the guide text
            if (start != -1) {
                // Only the first occurrence of the name is coloured: a name of 8 characters found
                // at index 10 gets a span from 10 to 18, and the exclusive ends leave text typed
                // at either edge uncoloured.
                spanStr.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@HWAutoStartGuideActivity,
                            R.color.auto_hw_hint
                        )
                    ),
                    start,
                    start + getString(R.string.App_Name).length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvTip1.text = spanStr
        }
    }

    /**
     * The listeners are dropped and the animation is cancelled before the base teardown.
     */
    override fun onDestroy() {
        (binding as ActivityHwautoStartGuideBinding).lottieView.removeAllAnimatorListeners()
        (binding as ActivityHwautoStartGuideBinding).lottieView.cancelAnimation()
        super.onDestroy()
    }

    override fun createBinding(group: ViewGroup?): ViewBinding {
        // Passing false gives the view the parent's layout params but does not attach it.
        return ActivityHwautoStartGuideBinding.inflate(layoutInflater, group, false)
    }

    override fun setupViews() {
        UpEventUtils.logEvent(
            "AutoStart_Permission_Guide_Show",
            "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE
        )
        with(binding as ActivityHwautoStartGuideBinding) {
            btnGot.setOnClickListener {
                // Quick repeated taps are dropped before anything is logged or launched.
                if (ViewUtils.isFastClick()) return@setOnClickListener
                UpEventUtils.logBehaviorParamsEvent(
                    "AutoStart_Permission_Gotit_Click",
                    "location", from,
                    "Brand", brand,
                    "SysVersion", Build.VERSION.RELEASE
                )
                // The app's details page, or the settings screen where it cannot open.
                ActivityLifecycleTracker.skipNextStop = true
                try {
                    permissionLauncher.launch(Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        .setData(Uri.fromParts("package", packageName, null)))
                } catch (e: Exception) {
                    // Reached when the details intent cannot be launched; the general settings
                    // screen opens instead.
                    permissionLauncher.launch(Intent("android.settings.SETTINGS"))
                }
                finish()
            }
        }
    }

    companion object {
        private const val INTENT_BRAND = "intent_brand"

        /**
         * These extra keys must match the ones read in init.
         */
        fun start(context: Context, from: String, brand: String) {
            context.startActivity(
                Intent(context, HWAutoStartGuideActivity::class.java)
                    .putExtra("intent_from", from)
                    .putExtra(INTENT_BRAND, brand)
            )
        }
    }
}
