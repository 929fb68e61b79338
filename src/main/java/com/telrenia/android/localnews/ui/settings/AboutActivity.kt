/*
 * Fills the About screen and handles account deletion from it. init sets the toolbar, turns three
 * substrings of a formatted text into tappable spans, and shows the version and the user id. It
 * shows the delete-account entry only when a third-party auth record can be parsed from MMKV, and
 * it takes the user from UserCenter or else parses it from JSON stored in MMKV and writes it back.
 * setupViews opens a confirmation dialog from that entry and observes expressLoginLiveData, whose
 * result hides the entry or shows a failure toast and dismisses loadingDialog either way.
 * createBinding inflates the layout and fails on the first missing view.
 */
package com.telrenia.android.localnews.ui.settings

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dialog.CommonTitleButtonDialog
import app.dialog.LoadingTipDialog
import app.api.UserCenter
import app.deeplink.PrivacyClickAction
import app.deeplink.ServiceClickAction
import app.deeplink.UpEventUtils
import app.deeplink.createClickSpan
import app.deeplink.onClick
import app.deeplink.showToast
import app.event.BaseBindingActivity
import app.home.ThirdAuthViewModel
import app.settings.AboutGuidelinesClickHandler
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import databinding.AboutBinding
import json.JsonConverter

class AboutActivity : BaseBindingActivity<AboutBinding>() {
    companion object {
        const val INITIAL_FLAG = 0
    }

    val viewModel by viewModels<ThirdAuthViewModel>()

    /**
     * Dismissed by the expressLoginLiveData observer on both outcomes; while it is null those
     * dismiss calls do nothing.
     */
    var loadingDialog: LoadingTipDialog? = null

    override fun init() {
        setToolbarTitle(getString(R.string.App_MediaSource_AboutUs))

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        val aboutBinding = binding

        val privacyStr = getString(R.string.App_WelcomePrivatePolicy)
        val serviceStr = getString(R.string.App_WelcomeTermsOfService)
        val guidelinesStr = getString(R.string.App_Comment_Guide)
        val str = getString(R.string.App_About, privacyStr, serviceStr, guidelinesStr)
        val spannableString = SpannableString(str)
        // indexOf gives the first match, and each span covers that index up to index plus length,
        // so a link text of 14 characters found at 20 is clickable over characters 20 to 33.
        val indexPrivacy = str.indexOf(privacyStr)
        val indexService = str.indexOf(serviceStr)
        val indexGuidelines = str.indexOf(guidelinesStr)
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans
        // set below.
        aboutBinding.privacyService.movementMethod = LinkMovementMethod.getInstance()
        // If any of the three link texts is not found in the formatted string, no span is set and
        // plain text is shown, so the links appear all together or not at all.
        if (indexPrivacy >= 0 && indexService >= 0 && indexGuidelines >= 0) {
            val clickableSpanPrivacy = createClickSpan(this, PrivacyClickAction(this, true))
            spannableString.setSpan(
                clickableSpanPrivacy,
                indexPrivacy,
                indexPrivacy + privacyStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val clickableSpanService = createClickSpan(this, ServiceClickAction(this, true))
            spannableString.setSpan(
                clickableSpanService,
                indexService,
                indexService + serviceStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val clickableSpanGuidelines = createClickSpan(this, AboutGuidelinesClickHandler(this))
            spannableString.setSpan(
                clickableSpanGuidelines,
                indexGuidelines,
                indexGuidelines + guidelinesStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            aboutBinding.privacyService.text = spannableString
        } else {
            aboutBinding.privacyService.text = str
        }
        aboutBinding.version.text = "Version 1.13.0"

        var user = UserCenter.user
        if (user != null) {
            user.toString()
        } else {
            // A read failure or a missing key yields an empty string, which is then handed to the
            // parser below.
            val authJson = try {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            } catch (ex: Exception) {
                ex.toString()
                ""
            }
            // Any parse exception is swallowed and leaves authModel null, so user stays null and
            // the UID line is not set.
            val authModel: AuthModel? = try {
                JsonConverter.instance().fromJson(authJson, AuthModel::class.java)
            } catch (ex: Exception) {
                ex.toString()
                null
            }
            user = authModel?.user
            // Caches the parsed user, or null, in UserCenter so later reads there need not go back
            // to MMKV.
            UserCenter.user = user
            user.toString()
        }

        // Without a user, the userId view keeps whatever text the layout gives it.
        if (user != null) {
            aboutBinding.userId.text = "UID ${user.id}"
        }
        val thirdAuthJson = try {
            MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }

        val thirdAuthModel: ThirdAuthModel? = try {
            JsonConverter.instance().fromJson(thirdAuthJson, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }

        // Only whether a ThirdAuthModel could be parsed matters here; none of its fields are read.
        if (thirdAuthModel == null) {
            aboutBinding.tvDelAccount.visibility = View.GONE
        } else {
            aboutBinding.tvDelAccount.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up views in a fixed order and updates id before each lookup, so the exception names
     * the first one missing; app_icon and app_name are checked but not kept in AboutBinding.
     */
    override fun createBinding(parent: ViewGroup?): AboutBinding {
        val rootView = layoutInflater.inflate(R.layout.activity_about, parent, false)
        var id = R.id.app_icon
        if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.app_icon) != null) {
            id = R.id.app_name
            if (ViewBindings.findChildViewById<TextView>(rootView, R.id.app_name) != null) {
                id = R.id.privacy_service
                val privacyService = ViewBindings.findChildViewById<TextView>(rootView, R.id.privacy_service)
                if (privacyService != null) {
                    id = R.id.tv_del_account
                    val tvDelAccount =
                        ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.tv_del_account)
                    if (tvDelAccount != null) {
                        id = R.id.user_id
                        val userId = ViewBindings.findChildViewById<TextView>(rootView, R.id.user_id)
                        if (userId != null) {
                            id = R.id.version
                            val version = ViewBindings.findChildViewById<TextView>(rootView, R.id.version)
                            if (version != null) {
                                return AboutBinding(
                                    rootView as ConstraintLayout,
                                    privacyService,
                                    tvDelAccount,
                                    userId,
                                    version
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reports the first view the layout is missing
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        UpEventUtils.logEvent2("Me_About_Show")

        // The dialog gets AboutDialogAction with this activity as its OK handler; the delete
        // request itself is not made in this method.
        binding.tvDelAccount.onClick {
            val dialog = CommonTitleButtonDialog(
                R.string.App_Delete_Account2,
                R.string.App_Delete_Account3,
                onOkClick = AboutDialogAction(this@AboutActivity)
            )
            dialog.show(supportFragmentManager)
        }


        // Observed with this activity as lifecycle owner, so results arrive only while it is
        // active; true hides the delete entry after a toast, while false leaves it visible.
        viewModel.expressLoginLiveData.observe(this) { success ->
            if (success) {
                showToast(R.string.App_Delete_Account4)
                binding.tvDelAccount.visibility = View.GONE
                loadingDialog?.dismiss()
            } else {
                loadingDialog?.dismiss()
                getString(R.string.App_Login_Sign_Out_Fail).showToast()
            }
        }
    }
}
