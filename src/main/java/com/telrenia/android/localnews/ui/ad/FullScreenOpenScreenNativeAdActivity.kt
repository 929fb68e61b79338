/*
 * Shows a full-screen native ad overlay with a translucent status bar and a colored top panel.
 * init builds the panel's background as a rectangle with only its left corners rounded. Tapping
 * the panel closes the screen, and back presses go to BackPressCallback. The orientation is locked
 * to portrait on every SDK level except Android 8.0 (O).
 */
package com.telrenia.android.localnews.ui.ad

import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.deeplink.dpToPx
import app.deeplink.onClick
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import databinding.FullScreenOpenScreenNativeAdBinding

class FullScreenOpenScreenNativeAdActivity : BaseBindingActivity<FullScreenOpenScreenNativeAdBinding>() {

    companion object {

    }

    override fun init() {
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.translucent20))
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(ContextCompat.getColor(this, R.color.c1))
        // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top-left and bottom-left corners get an 18dp radius.
        gradientDrawable.cornerRadii = floatArrayOf(
            dpToPx(18),
            dpToPx(18),
            0f,
            0f,
            0f,
            0f,
            dpToPx(18),
            dpToPx(18)
        )
        binding.top.background = gradientDrawable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun createBinding(parent: ViewGroup?): FullScreenOpenScreenNativeAdBinding {
        return FullScreenOpenScreenNativeAdBinding.inflate(layoutInflater, parent, false)
    }

    override fun setupViews() {
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
        binding.top.onClick {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun hasToolbar(): Boolean {
        return false
    }
}
