package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.br.R
import ui.listener.GuideClickListener

/**
 * The auto-start guide shown as a float over the system settings on brands without their own
 * guide screen. A tap on the float logs where it was shown (location) and the brand, and closes it
 * (GuideClickListener).
 */
class OtherAutoStartGuideActivity : AppCompatActivity() {
    @JvmField
    var location: String = ""

    @JvmField
    var brand: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        location = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra("intent_brand") ?: ""
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            text = getString(R.string.App_AutoStart_System_Content2)
            setOnClickListener(GuideClickListener(this@OtherAutoStartGuideActivity, 1))
        })
    }
}
