/*
 * Shows another auto start guide with a numbered tip and logs its display with the same origin,
 * brand and OS fields. The settings result goes to MultiCallback and the button tap to
 * ClickDispatcher, and both are handed this activity.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.feed.ClickDispatcher
import app.feed.MultiCallback
import com.telrenia.android.localnews.br.R
import app.event.BaseBindingActivity
import databinding.ActivityOppoAutoStartGuideBinding
import app.deeplink.UpEventUtils

class OppoAutoStartGuideActivity : BaseBindingActivity<ViewBinding>() {

    /**
     * Filled in init from the launching intent, falling back to empty strings.
     */
    var from: String = ""
    var brand: String = ""

    lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    override fun init() {
        // Registered in init, because the Activity Result API needs this done before the activity
        // is started.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this))
        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra(INTENT_BRAND) ?: ""
        setToolbarTitle(getString(R.string.App_AutoStart_Oppo_Permission))
        with(binding as ActivityOppoAutoStartGuideBinding) {
            // The tip is numbered by hand, with a fixed prefix before the content string.
            tvTip1.text =
                "1、" + getString(R.string.App_AutoStart_System_Content2)
        }
    }

    override fun createBinding(group: ViewGroup?): ViewBinding {
        return ActivityOppoAutoStartGuideBinding.inflate(layoutInflater, group, false)
    }

    override fun setupViews() {
        UpEventUtils.logEvent(
            "AutoStart_Permission_Guide_Show",
            "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE
        )
        with(binding as ActivityOppoAutoStartGuideBinding) {
            // The tap is left wholly to ClickDispatcher, and this screen does no fast-click check
            // or logging of its own.
            btnGot.setOnClickListener(ClickDispatcher(this@OppoAutoStartGuideActivity, 4))
        }
    }

    companion object {
        private const val INTENT_BRAND = "intent_brand"
        const val FLAG_NONE = 0
    }
}
