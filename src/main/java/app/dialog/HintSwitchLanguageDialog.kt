/*
 * Offers a hint that the app language can be switched to the device language. The companion check
 * decides whether the hint applies, and show refuses to open a second time by recording an MMKV
 * flag. initViews builds the hint text with an underlined, colored second part, and tapping it
 * opens the language settings screen. However the dialog closes, onDismiss then calls listener.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import databinding.HintSwitchLanguageBinding
import app.deeplink.setSingleClickListener
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import com.tencent.mmkv.MMKV
import java.util.Locale

class HintSwitchLanguageDialog : BaseDialogFragment<ViewBinding>() {
    /** Told when the hint closes, however it was closed. */
    var listener: (() -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.invoke()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // show checks and sets the same flag that isSwitchHintNeeded reads, so even a caller that
        // skips that check gets the hint at most once; a failed read is treated as not shown.
        val hasShown = try {
            MMKV.defaultMMKV().decodeBool("showed_hint_switch_language", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (hasShown) return
        try {
            MMKV.defaultMMKV().encode("showed_hint_switch_language", true)
        } catch (e: Exception) {
            e.toString()
        }
        super.show(manager, tag)
    }

    override fun createBinding(): ViewBinding {
        return HintSwitchLanguageBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        (binding as HintSwitchLanguageBinding?)?.apply {
            val currentLocale = Resources.getSystem().configuration.locales[0]
            // The first sentence names the language of the system's first locale in that language
            // itself, followed by a trailing space; its length marks where the second part begins.
            val contentFirst =
                getString(R.string.App_Hint_Switch_Language_Content, currentLocale.getDisplayLanguage(currentLocale)) + " "
            val contentBuilder = StringBuilder(contentFirst)
                .append(getString(R.string.App_Hint_Switch_Language_Content1))
            val contentSpannable = SpannableString(contentBuilder.toString())
            // Both spans run from the end of the first part to the end of the text, so only the
            // appended second string is underlined and colored c5.
            contentSpannable.setSpan(
                UnderlineSpan(),
                contentFirst.length,
                contentSpannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentSpannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(root.context, R.color.c5)),
                contentFirst.length,
                contentSpannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            hintContent.text = contentSpannable
        }
    }

    override fun setupListeners() {
        (binding as HintSwitchLanguageBinding?)?.apply {
            hintContent.setSingleClickListener {
                // Opens SelectLanguageActivity and closes the hint, which also fires listener
                // through onDismiss.
                startActivity(Intent(context, SelectLanguageActivity::class.java))
                dismiss()
            }

            actionClose.setSingleClickListener {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Returns true only when the app country is US or CA and the system language and the
         * stored user language are both among that country's two listed languages. The hint must
         * also not have been shown, and the two languages must differ. Example for US: system es
         * with stored en gives true, but stored es gives false. With appCountry set to BR, the
         * else branch makes the result false.
         */
        fun isSwitchHintNeeded(): Boolean {
            val appCountry = "BR"
            val locale = Resources.getSystem().configuration.locales[0]
            val lang = try {
                MMKV.defaultMMKV().decodeString("user_language") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            val hasShowed = try {
                MMKV.defaultMMKV().decodeBool("showed_hint_switch_language", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            locale.toString()
            return when {
                appCountry == "US" -> {
                    (locale.language == Locale("es").language || locale.language == Locale("en").language) &&
                            (Locale(lang).language == Locale("es").language || Locale(lang).language == Locale("en").language) &&
                            !hasShowed
                }
                appCountry == "CA" -> {
                    (locale.language == Locale("fr").language || locale.language == Locale("en").language) &&
                            (Locale(lang).language == Locale("fr").language || Locale(lang).language == Locale("en").language) &&
                            !hasShowed
                }
                else -> {
                    false
                }
            } && locale.language != Locale(lang).language
        }
    }
}
