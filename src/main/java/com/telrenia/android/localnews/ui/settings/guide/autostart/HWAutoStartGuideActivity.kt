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
import com.applovin.exoplayer2.a.m0_2
import com.facebook.internal.s0_2
import com.telrenia.android.localnews.br.R
import app.event.BaseBindingActivity
import databinding.ActivityHwautoStartGuideBinding
import app.deeplink.UpEventUtils

class HWAutoStartGuideActivity : BaseBindingActivity() {
    private var from: String = ""
    private var brand: String = ""

    private lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    override fun init() {
        // Registration must happen before the activity reaches STARTED, so it is done here and not
        // when the button is pressed.
        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), m0_2(this, 4))
        setToolbarTitle(getString(R.string.App_AutoStart_Huawei_Permission))
        mToolbarBinding.actionRightMainMenu.isGone = true
        // Missing extras become empty strings, so the show event below never logs null.
        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra(INTENT_BRAND) ?: ""
        with(binding as ActivityHwautoStartGuideBinding) {
            val appName = getString(R.string.App_Name)
            val string = getString(R.string.App_AutoStart_Huawei_GuideContent2, appName) + " " +
                    getString(R.string.App_AutoStart_Huawei_GuideContent3)
            val spanStr = SpannableString(string)
            // Finds the first occurrence only. It is -1 when the translation leaves out the app
            // name, and the text is then shown without colour.
            val start = string.indexOf(appName)
            // highlight the app name inside the guide text
            if (start != -1) {
                // Colours exactly the app name. For example, start 12 with a 9-character name
                // spans 12 up to 21. Exclusive bounds keep text inserted at either edge
                // uncoloured.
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

    override fun onDestroy() {
        (binding as ActivityHwautoStartGuideBinding).lottieView.removeAllAnimatorListeners()
        (binding as ActivityHwautoStartGuideBinding).lottieView.cancelAnimation()
        super.onDestroy()
    }

    override fun inflateBinding(group: ViewGroup): ViewBinding {
        return ActivityHwautoStartGuideBinding.inflate(layoutInflater, group, false)
    }

    override fun setupViews() {
        // The show event records the entry point, the brand and the OS release.
        UpEventUtils.logEvent(
            "AutoStart_Permission_Guide_Show",
            "location", from,
            "Brand", brand,
            "SysVersion", Build.VERSION.RELEASE
        )
        with(binding as ActivityHwautoStartGuideBinding) {
            btnGot.setOnClickListener(s0_2(this@HWAutoStartGuideActivity, 2))
        }
    }

    companion object {
        private const val INTENT_BRAND = "intent_brand"
    }
}
