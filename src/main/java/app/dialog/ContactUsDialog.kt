package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.api.UserCenter
import app.base.BaseDialogFragment
import app.deeplink.click
import app.deeplink.showToast
import com.telrenia.android.localnews.br.R
import location.CityLocator
import databinding.ContactUsDialogBinding

class ContactUsDialog: BaseDialogFragment<ContactUsDialogBinding>() {
    override fun createBinding(): ViewBinding {
        return ContactUsDialogBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Each format string is filled with its matching name string.
     */
    override fun initViews() {
        binding?.let {
            it.developer.text = getString(R.string.App_Developer, getString(R.string.App_DeveloperName))
            it.email.text = getString(R.string.App_Email, getString(R.string.App_EmailName))
        }
    }

    override fun setupListeners() {
        binding?.let {
            it.actionClose.click {
                dismiss()
            }

            it.actionSend.click {
                val context = requireContext()
                Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:") // 只有邮件客户端应该处理此操作。
                    flags = flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    val subject = context.getString(R.string.App_Email_Subject, context.getString(R.string.App_Name))
                    putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(
                            context.getString(R.string.App_EmailName)
                        )
                    )
                    // The body carries the user id, device brand and model, Android release,
                    // current city and last country. A missing user appends the text "null".
                    putExtra(
                        Intent.EXTRA_TEXT,
                        context.getString(R.string.App_Email_Content,
                            StringBuilder()
                                .append("User:").append(UserCenter.getUser()?.id)
                                .append(" ").append(Build.BRAND)
                                .append('_').append(Build.MODEL)
                                .append(" Android ").append(Build.VERSION.RELEASE)
                                .append(" ").append(CityLocator.getCityStateText())
                                .append(" ").append(UserCenter.getUser()?.lastCountry)
                                .toString())
                    )
                    putExtra(Intent.EXTRA_SUBJECT,subject)
                }.run {
                    // Without this check, having no email app would make startActivity throw. A
                    // toast is shown instead.
                    if (resolveActivity(context.packageManager) != null) {
                        context.startActivity(this)
                    } else {
                        showToast(R.string.App_NoUseEmail)
                    }
                }
                // The dialog closes whether or not an email app was found.
                dismiss()
            }
        }
    }
}
