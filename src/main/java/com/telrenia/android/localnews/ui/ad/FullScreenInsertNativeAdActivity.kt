/*
 * Shows a full-screen native ad that start launches. start stores the caller's listener and
 * position id in companion fields, init reads them, and onDestroy clears them. init skips the ad
 * for VIP users or while the keyguard is locked, and also when showNativeSecond returns null; each
 * of these cases reports onFinish(false) and closes the screen. Otherwise, ad events reach the
 * caller through DelegateAdListener, and the close button reports onFinish(true).
 */
package com.telrenia.android.localnews.ui.ad

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.api.UserCenter
import app.callback.AdManager
import app.deeplink.onClick
import app.event.BaseBindingActivity
import ads.AdCallback as AdListener
import ads.FullScreenMixCallback
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import databinding.FullScreenInsertNativeAdBinding

class FullScreenInsertNativeAdActivity : BaseBindingActivity<FullScreenInsertNativeAdBinding>() {

    /**
     * These fields are static and shared by every instance, so start must set them before the new
     * activity's init reads them, and any instance's onDestroy wipes them.
     */
    companion object {
        private var adListener: AdListener? = null
        private var resultCallback: ((Boolean) -> Unit)? = null
        private var positionId: String = ""
        fun start(
            activity: Activity,
            id: String,
            callback: AdListener
        ) {
            val intent = Intent(activity, FullScreenInsertNativeAdActivity::class.java)
            adListener = callback
            // start always clears any earlier result callback and never sets a new one.
            resultCallback = null
            positionId = id
            activity.startActivity(intent)
        }
    }

    override fun init() {
        applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1_1))
        adListener.toString()
        // If the screen opens without start, or after onDestroy has cleared the listener, init
        // shows nothing and leaves the screen open.
        if (adListener != null) {
            resultCallback.toString()
            // For VIP users, or when the keyguard is locked
            // manager, no ad is shown: the listener gets onFinish(false) and the screen closes.
            if (UserCenter.isVip || (NewsApplication.context.getSystemService("keyguard") as KeyguardManager).isKeyguardLocked
            ) {
                adListener!!.onFinish(false)
                resultCallback?.invoke(false)
                finish()
            } else if (AdManager.showNativeSecond(
                    binding.layoutAd,
                    positionId,
                    R.layout.ad_full_screen_insert_native,
                    FullScreenMixCallback(
                        DelegateAdListener(
                            adListener!!
                        ), positionId, resultCallback
                    )
                ) == null
            ) {
                // A null result from showNativeSecond means no ad was placed, so this takes the
                // same exit as the VIP and keyguard case.
                adListener!!.onFinish(false)
                resultCallback?.invoke(false)
                finish()
            }
        }
    }

    /**
     * Clearing the fields stops the static companion from holding the caller's listener and
     * callback after this screen is gone.
     */
    override fun onDestroy() {
        positionId = ""
        adListener = null
        resultCallback = null
        super.onDestroy()
    }

    /**
     * Passes dismiss, shown, clicked and reward events through to the caller's listener unchanged,
     * but drops onFinish, so the caller's onFinish comes from init or the close button here.
     */
    private class DelegateAdListener(private val delegate: AdListener) : AdListener {

        override fun onFinish(isFinishActivity: Boolean) {
            // Intentionally left empty
        }

        override fun onDismiss() {
            delegate.onDismiss()
        }

        override fun onShown(adPlatform: Int, price: Double) {
            delegate.onShown(adPlatform, price)
        }

        override fun onClicked(adPlatform: Int, price: Double) {
            delegate.onClicked(adPlatform, price)
        }

        override fun onAdReward(optAdInfo: OptAdInfo?, adPlatform: Int) {
            delegate.onAdReward(optAdInfo, adPlatform)
        }


    }

    override fun createBinding(parent: ViewGroup?): FullScreenInsertNativeAdBinding {
        return FullScreenInsertNativeAdBinding.inflate(layoutInflater, parent, false)
    }

    override fun setupViews() {
        onBackPressedDispatcher.addCallback(this, InsertBackPressCallback())
        binding.actionClose.onClick {
            // The safe call skips the report when the listener has already been cleared; the
            // screen still finishes.
            adListener?.onFinish(true)
            finish()
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }
}
