/*
 * Shows one of three web pages, privacy policy, AI disclaimer or terms of service, chosen by a
 * string extra. The companion start builds the intent, and init reads the extra back. init sets up
 * the web view, then picks the toolbar title and the page to load from that extra.
 */
package com.telrenia.android.localnews.ui.settings.privacy

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.view.isGone
import app.event.BaseBindingActivity
import binding.LatestRecordHolder
import com.telrenia.android.localnews.br.R
import app.deeplink.ViewUtils

class PrivacyTermsActivity : BaseBindingActivity<LatestRecordHolder>() {

    companion object {
        fun start(context: Context, isPrivacy: String) {
            val intent = Intent(context, PrivacyTermsActivity::class.java)
            intent.putExtra("intent_is_privacy", isPrivacy)
            // NEW_TASK lets callers start this screen from a Context that is not an Activity, such
            // as the application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun createBinding(inflater: ViewGroup?): LatestRecordHolder =
        LatestRecordHolder.inflate(layoutInflater, inflater, false)

    override fun init() {
        mToolbarBinding.actionRightMainMenu.isGone = true
        // A missing extra becomes an empty string, which matches none of the branches below.
        val isPrivacy = intent.getStringExtra("intent_is_privacy") ?: ""
        // The web view is configured before any loadUrl call, so its settings already apply to the
        // first page.
        ViewUtils.setupWebView(this, binding.webView)
        // Matching is exact and case-sensitive. For example "privacy" or an empty string falls
        // through every branch, leaving the title unset and the web view empty.
        when (isPrivacy) {
            "PRIVACY" -> {
                setToolbarTitle(getString(R.string.App_WelcomePrivatePolicy))
                binding.webView.loadUrl("https://www.publisher.example/privacy-policy.html")
            }
            "AI_PRIVACY" -> {
                setToolbarTitle(getString(R.string.App_Ai_Dis))
                binding.webView.loadUrl("https://www.publisher.example/disclaimer.html")
            }
            "TERMS" -> {
                setToolbarTitle(getString(R.string.App_WelcomeTermsOfService))
                binding.webView.loadUrl("https://www.publisher.example/terms-service.html")
            }
        }
    }

    /**
     * Nothing to wire up here; all setup happens in init.
     */
    override fun setupViews() {
    }
}
